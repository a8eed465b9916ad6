/*
 * Runs a TransformedResultImpl's transform on a worker thread and posts the outcome to that link's
 * handler. Message 0 carries the PendingResult returned by onSuccess, and message 1 carries the
 * RuntimeException it threw.
 */
package com.zalratec.android.gms.common.api.internal;

import android.support.annotation.WorkerThread;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Result;

final class TransformationRunnable implements Runnable {
    private TransformedResultImpl zzfsv;
    private Result zzfsu;

    TransformationRunnable(TransformedResultImpl transformedResultImpl, Result result) {
        this.zzfsv = transformedResultImpl;
        this.zzfsu = result;
    }

    @Override
    @WorkerThread
    public final void run() {
        try {
            // The flag is set only while onSuccess runs. The finally block clears it, so a reused
            // worker thread does not keep it.
            BasePendingResult.zzfmi.set(Boolean.valueOf(true));
            PendingResult<? extends Result> transformedResult = this.zzfsv.zzfsn.onSuccess(this.zzfsu);
            this.zzfsv.zzfss.sendMessage(this.zzfsv.zzfss.obtainMessage(0, transformedResult));
        } catch (RuntimeException e) {
            this.zzfsv.zzfss.sendMessage(this.zzfsv.zzfss.obtainMessage(1, e));
        } finally {
            BasePendingResult.zzfmi.set(Boolean.valueOf(false));
            // The input result is released on both the success path and the exception path.
            TransformedResultImpl.zzd(this.zzfsu);
            // Undoes the zza registration made in zzajg. This step is skipped when the client has
            // been collected.
            GoogleApiClient googleApiClient = (GoogleApiClient) this.zzfsv.zzfml.get();
            if (googleApiClient != null) {
                googleApiClient.zzb(this.zzfsv);
            }
        }
    }
}
