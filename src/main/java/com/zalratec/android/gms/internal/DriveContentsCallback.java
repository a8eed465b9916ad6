/*
 * Turns service replies into a contents result for the waiting operation. An error gives that
 * error's status with null contents. Completion gives a success status with contents built from
 * the event's changeSet.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.drive.DriveApi;

final class DriveContentsCallback extends EmptyCallbackAdapter {
    /**
     * Receives the single result, for example the CreateContentsOperation that built this
     * callback.
     */
    private final ApiResultHolder<DriveApi.DriveContentsResult> callback;

    DriveContentsCallback(ApiResultHolder<DriveApi.DriveContentsResult> resultDelivery) {
        this.callback = resultDelivery;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        callback.setResult(new DriveContentsResultImpl(status, null));
    }

    @Override
    public final void onCompletion(StatusEvent statusEvent) throws RemoteException {
        // The success status is fixed here and is not read from the event.
        callback.setResult(new DriveContentsResultImpl(Status.RESULT_SUCCESS, new DriveContentsImpl(statusEvent.changeSet)));
    }
}
