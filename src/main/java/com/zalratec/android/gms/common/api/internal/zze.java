package com.zalratec.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a task API call against the client and completes the task. Failure statuses become
 * exceptions through zzflj.
 */
public final class zze<TResult> extends zza {
    private final zzdb zzflj;
    private final zzdf<Api.AnyClient, TResult> zzfli;
    private final TaskCompletionSource<TResult> zzeay;

    public zze(int type, zzdf<Api.AnyClient, TResult> taskApiCall, TaskCompletionSource<TResult> taskCompletionSource, zzdb statusExceptionConverter) {
        super(type);
        this.zzeay = taskCompletionSource;
        this.zzfli = taskApiCall;
        this.zzflj = statusExceptionConverter;
    }

    @Override
    public final void zza(@NonNull zzah clientStatusListener, boolean flag) {
        clientStatusListener.zza(this.zzeay, flag);
    }

    @Override
    public final void zza(zzbr<?> clientConnection) throws DeadObjectException {
        try {
            this.zzfli.zza(clientConnection.zzahe(), this.zzeay);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            zzt(zza.access$3000(e2));
        }
    }

    @Override
    public final void zzt(@NonNull Status status) {
        // trySetException leaves an already completed task unchanged.
        this.zzeay.trySetException(this.zzflj.zzu(status));
    }
}
