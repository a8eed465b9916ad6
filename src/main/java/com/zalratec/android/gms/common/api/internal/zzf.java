package com.zalratec.android.gms.common.api.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Unregisters the listener stored under zzflk. Type 4 is passed to the base class.
 */
public final class zzf extends zzb<Boolean> {
    private zzcn<?> zzflk;

    @Override
    public final void zza(@NonNull zzah clientStatusListener, boolean flag) {
    }

    public zzf(zzcn<?> listenerKey, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.zzflk = listenerKey;
    }

    @Override
    public final void zzb(zzbr<?> clientConnection) throws RemoteException {
        // The entry is removed before use, so a second unregister for the same key finds nothing.
        zzcu registrationPair = (zzcu) clientConnection.zzain().remove(this.zzflk);
        if (registrationPair != null) {
            registrationPair.zzflh.zzc(clientConnection.zzahe(), this.zzeay);
            registrationPair.zzflg.zzaje();
            return;
        }
        // With no registration under this key the task completes with false, not an exception.
        this.zzeay.trySetResult(Boolean.valueOf(false));
    }
}
