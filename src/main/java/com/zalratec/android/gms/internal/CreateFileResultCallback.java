/*
 * Completes a file-creation task. When the service reports an id through onDriveId, the id is
 * wrapped in a DriveFileImpl and set as the result of the completion source passed in.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the file the service made.
 */
final class CreateFileResultCallback extends TaskCompletionCallback<DriveFile> {
    CreateFileResultCallback(TaskCompletionSource<DriveFile> source) {
        super(source);
    }

    @Override
    public final void onDriveId(DriveIdWrapper driveIdWrapper) throws RemoteException {
        getTaskCompletionSource().setResult(new DriveFileImpl(driveIdWrapper.driveId));
    }
}
