package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.drive.DriveFolder;

/**
 * Delivers a DriveFileResult to the callback. On error the file is null; on success response.zzgjw
 * is wrapped in a new DriveFileImpl with Status.RESULT_SUCCESS.
 */
final class DriveFileResultCallback extends EmptyCallbackAdapter {
    private final ApiResultHolder<DriveFolder.DriveFileResult> zzfzm;

    public DriveFileResultCallback(ApiResultHolder<DriveFolder.DriveFileResult> callback) {
        this.zzfzm = callback;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        this.zzfzm.setResult(new DriveFileResultImpl(status, null));
    }

    @Override
    public final void onDriveId(DriveIdWrapper response) throws RemoteException {
        this.zzfzm.setResult(new DriveFileResultImpl(Status.RESULT_SUCCESS, new DriveFileImpl(response.driveId)));
    }
}
