/*
 * Holds the outcome of a credential request: the Status the service reported and the Credential it
 * returned, if any. RequestCredentialCallbacks builds one to complete the pending request.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.auth.api.credentials.CredentialRequestResult;
import com.zalratec.android.gms.common.api.internal.Status;

public final class CredentialRequestResultImpl implements CredentialRequestResult {
    private final Credential zzedd;
    private final Status mStatus;

    public CredentialRequestResultImpl(Status status, Credential credential) {
        this.mStatus = status;
        this.zzedd = credential;
    }

    /**
     * Builds a result for a reply that carries only a Status; getCredential then returns null.
     */
    public static CredentialRequestResultImpl zzf(Status status) {
        return new CredentialRequestResultImpl(status, null);
    }

    @Override // com.zalratec.android.gms.auth.api.credentials.CredentialRequestResult
    public final Credential getCredential() {
        return this.zzedd;
    }

    @Override // com.zalratec.android.gms.common.api.internal.Result
    public final Status getStatus() {
        return this.mStatus;
    }
}
