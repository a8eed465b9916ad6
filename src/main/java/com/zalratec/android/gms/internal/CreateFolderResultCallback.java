/*
 * Completes a folder-creation task the same way CreateFileResultCallback completes a file task.
 * The only difference is that the reported drive id is wrapped in a DriveFolderImpl.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.drive.DriveFolder;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the folder the service made.
 */
final class CreateFolderResultCallback extends TaskCompletionCallback<DriveFolder> {
    CreateFolderResultCallback(TaskCompletionSource<DriveFolder> source) {
        super(source);
    }

    @Override
    public final void onDriveId(DriveIdWrapper driveIdWrapper) throws RemoteException {
        getTaskCompletionSource().setResult(new DriveFolderImpl(driveIdWrapper.driveId));
    }
}
