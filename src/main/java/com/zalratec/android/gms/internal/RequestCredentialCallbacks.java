/*
 * Completes a RequestCredentialOperation from the service reply. A reply with a credential becomes
 * a result holding both the status and the credential, while a status-only reply becomes a result
 * whose credential is null. The string reply still throws through the base class.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.common.api.internal.Status;

final class RequestCredentialCallbacks extends CredentialsCallbacksBase {
    private RequestCredentialOperation zzedf;

    RequestCredentialCallbacks(RequestCredentialOperation operation) {
        this.zzedf = operation;
    }

    @Override // com.zalratec.android.gms.internal.CredentialsCallbacksBase
    public final void zza(Status status, Credential credential) {
        this.zzedf.setResult(new CredentialRequestResultImpl(status, credential));
    }

    @Override // com.zalratec.android.gms.internal.CredentialsCallbacksBase
    public final void zze(Status status) {
        this.zzedf.setResult(CredentialRequestResultImpl.zzf(status));
    }
}
