/*
 * Handler that runs pending-result work on a looper, the main looper by default. zza posts a
 * callback and its result as a message, so onResult runs on the handler's thread. handleMessage
 * also fails timed-out pending results. Unknown message codes are logged through Log.wtf and
 * otherwise dropped.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.ResultCallback;
import com.zalratec.android.gms.common.api.internal.Status;

public final class ResultCallbackHandler<R extends Result> extends Handler {
    public ResultCallbackHandler() {
        this(Looper.getMainLooper());
    }

    public ResultCallbackHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // What 1 carries a (callback, result) pair; what 2 carries a pending result to fail
            // with Status.TIMED_OUT.
            case 1:
                Pair callbackResult = (Pair) msg.obj;
                ResultCallback callback = (ResultCallback) callbackResult.first;
                Result result = (Result) callbackResult.second;
                try {
                    callback.onResult(result);
                    return;
                } catch (RuntimeException e) {
                    // If the callback throws, the result is passed to BasePendingResult.zzd before
                    // the exception is rethrown, so the failure still reaches the looper.
                    BasePendingResult.zzd(result);
                    throw e;
                }
            case 2:
                BasePendingResult pendingResult = (BasePendingResult) msg.obj;
                Status status = Status.TIMED_OUT;
                pendingResult.zzw(status);
                return;
            default:
                int i = msg.what;
                // The builder capacity of 45 is only an initial size; a longer message still fits.
                Log.wtf("BasePendingResult", new StringBuilder(45).append("Don't know how to handle message: ").append(i).toString(), new Exception());
                return;
        }
    }

    public final void zza(ResultCallback<? super R> callback, R result) {
        Message message = obtainMessage(1, new Pair(callback, result));
        sendMessage(message);
    }
}
