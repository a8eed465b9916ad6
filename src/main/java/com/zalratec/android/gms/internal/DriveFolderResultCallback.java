package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.drive.DriveFolder;

/**
 * Delivers a DriveFolderResult to the callback. On error the folder is null; on success
 * response.zzgjw is wrapped in a new DriveFolderImpl with Status.RESULT_SUCCESS.
 */
final class DriveFolderResultCallback extends EmptyCallbackAdapter {
    private final ApiResultHolder<DriveFolder.DriveFolderResult> zzfzm;

    public DriveFolderResultCallback(ApiResultHolder<DriveFolder.DriveFolderResult> callback) {
        this.zzfzm = callback;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        this.zzfzm.setResult(new DriveFolderResultImpl(status, null));
    }

    @Override
    public final void onDriveId(DriveIdWrapper response) throws RemoteException {
        this.zzfzm.setResult(new DriveFolderResultImpl(Status.RESULT_SUCCESS, new DriveFolderImpl(response.driveId)));
    }
}
