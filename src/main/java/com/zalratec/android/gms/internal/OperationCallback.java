/*
 * Completes a pending Status result from service callbacks; an error passes its status on
 * unchanged.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;

/**
 * Completes a Status-only operation: an error sets its status, success sets RESULT_SUCCESS.
 */
final class OperationCallback extends EmptyCallbackAdapter {
    private final ApiResultHolder<Status> callback;

    OperationCallback(ApiResultHolder<Status> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        // The service's status is passed on unchanged, so the caller sees its exact code.
        this.callback.setResult(status);
    }

    @Override
    public final void onSuccess() throws RemoteException {
        this.callback.setResult(Status.RESULT_SUCCESS);
    }
}
