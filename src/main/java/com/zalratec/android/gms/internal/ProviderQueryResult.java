/*
 * Wraps the provider list of an AccountInfo behind the ProviderQuery interface.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.ProviderQuery;

import java.util.List;

public final class ProviderQueryResult implements ProviderQuery {
    private List<String> providerIds;

    /**
     * Rejects a null accountInfo through the precondition check. It then keeps the list that
     * getAllProviders returns at this moment, and getProviders hands it back.
     */
    public ProviderQueryResult(@NonNull AccountInfo accountInfo) {
        Preconditions.checkNotNull(accountInfo);
        this.providerIds = accountInfo.getAllProviders();
    }

    @Nullable
    @Override
    public final List<String> getProviders() {
        return this.providerIds;
    }
}
