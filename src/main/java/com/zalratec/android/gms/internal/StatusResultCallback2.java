/*
 * Turns the integer code delivered to onStatus into a Status and sets it as the result of the
 * holder given at construction, such as a ClearRequest.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;

/**
 * Implementation of StatusCallback that passes the status on as a result.
 */
final class StatusResultCallback2 extends EmptyStatusCallback {
    /**
     * The holder that receives the Status; fixed at construction.
     */
    private final ApiResultHolder<Status> resultCallback;

    public StatusResultCallback2(ApiResultHolder<Status> messageConverter) {
        this.resultCallback = messageConverter;
    }

    @Override
    public final void onStatus(int status) throws RemoteException {
        this.resultCallback.setResult(new Status(status));
    }
}
