/*
 * Turns service replies into a Drive ID result for the waiting operation. An error gives the error
 * status with a null ID. A direct ID reply and a contents-ready reply both give a success status.
 * The contents-ready path reads the ID from the event's metadata.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.drive.DriveApi;

final class DriveIdCallback extends EmptyCallbackAdapter {
    
    /**
     * Receives the result, for example the GetDriveIdOperation that built this callback.
     */
    private final ApiResultHolder<DriveApi.DriveIdResult> callback;

    
    public DriveIdCallback(ApiResultHolder<DriveApi.DriveIdResult> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        this.callback.setResult(new DriveIdResultImpl(status, null));
    }

    @Override
    public final void onDriveId(DriveIdWrapper driveIdWrapper) throws RemoteException {
        this.callback.setResult(new DriveIdResultImpl(Status.RESULT_SUCCESS, driveIdWrapper.driveId));
    }

    @Override
    public final void onContentsReady(ContentsReadyEvent contentsReadyEvent) throws RemoteException {
        // The metadata is wrapped only to read its DriveId. Nothing else from the event reaches
        // the result.
        this.callback.setResult(new DriveIdResultImpl(Status.RESULT_SUCCESS, new MetadataImpl(contentsReadyEvent.metadata).getDriveId()));
    }

}
