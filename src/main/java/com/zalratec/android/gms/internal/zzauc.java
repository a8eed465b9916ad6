package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Base callback in which every method throws, so subclasses override only the calls they expect.
 */
public class zzauc extends zzaur {
    @Override // com.zalratec.android.gms.internal.zzaur
    public void zza(Status status, Credential credential) {
        throw new UnsupportedOperationException();
    }

    @Override // com.zalratec.android.gms.internal.zzaur
    public final void zza(Status status, String value) {
        throw new UnsupportedOperationException();
    }

    @Override // com.zalratec.android.gms.internal.zzaur
    public void zze(Status status) {
        throw new UnsupportedOperationException();
    }
}
