/*
 * Default credentials callbacks in which every method throws UnsupportedOperationException. A
 * subclass overrides only the replies it expects, so any other reply fails at once.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.common.api.internal.Status;

public class CredentialsCallbacksBase extends CredentialsCallbacks {
    @Override // com.zalratec.android.gms.internal.CredentialsCallbacks
    public void zza(Status status, Credential credential) {
        throw new UnsupportedOperationException();
    }

    @Override // com.zalratec.android.gms.internal.CredentialsCallbacks
    public final void zza(Status status, String value) {
        throw new UnsupportedOperationException();
    }

    @Override // com.zalratec.android.gms.internal.CredentialsCallbacks
    public void zze(Status status) {
        throw new UnsupportedOperationException();
    }
}
