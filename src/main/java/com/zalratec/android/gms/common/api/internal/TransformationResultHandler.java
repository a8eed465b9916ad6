package com.zalratec.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Takes the outcome of a transform (TransformationRunnable) back to the client's looper: what 0 is the next pending
 * result, to which the next stage attaches; what 1 is the exception the transform threw.
 */
final class TransformationResultHandler extends Handler {
    private final TransformedResultImpl<?> zzfsv;

    TransformationResultHandler(TransformedResultImpl<?> transformedResult, Looper looper) {
        super(looper);
        this.zzfsv = transformedResult;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PendingResult<?> pendingResult = (PendingResult<?>) msg.obj;
                synchronized (this.zzfsv.zzfmj) {
                    if (pendingResult == null) {
                        this.zzfsv.zzfso.zzd(new Status(13, "Transform returned null"));
                    } else {
                        this.zzfsv.zzfso.zza(pendingResult);
                    }
                }
                return;
            case 1:
                RuntimeException e = (RuntimeException) msg.obj;
                Log.e("TransformedResultImpl", "Runtime exception on the transformation worker thread: " + e.getMessage());
                throw e;
            default:
                Log.e("TransformedResultImpl", "TransformationResultHandler received unknown message type: " + msg.what);
        }
    }
}
