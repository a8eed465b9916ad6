package com.zalratec.android.gms.internal;

import java.util.List;

/**
 * The auth service's answer about an account: the providers it signs in with.
 */
public final class AccountInfo {
    private final List<String> allProviders;

    public AccountInfo(List<String> allProviders) {
        this.allProviders = allProviders;
    }

    public List<String> getAllProviders() {
        return allProviders;
    }
}
