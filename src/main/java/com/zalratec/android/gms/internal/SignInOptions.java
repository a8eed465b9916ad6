package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;

/**
 * Options of the sign-in client that a GoogleApiClient builds when one of its APIs needs a
 * signed-in account.
 */
public final class SignInOptions implements Api.ApiOptions.Optional {
    public static final SignInOptions DEFAULT = new SignInOptions();

    private SignInOptions() {
    }
}
