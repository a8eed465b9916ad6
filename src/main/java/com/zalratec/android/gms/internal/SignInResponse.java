package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.internal.ResolveAccountResponse;

/**
 * The outcome of signing in: whether it worked, and the account it resolved.
 */
public final class SignInResponse {
    private final ConnectionResult connectionResult;
    private final ResolveAccountResponse resolveAccountResponse;

    public SignInResponse(ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final ResolveAccountResponse getResolveAccountResponse() {
        return this.resolveAccountResponse;
    }
}
