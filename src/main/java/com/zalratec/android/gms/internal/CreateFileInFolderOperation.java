/*
 * Creates a file inside a given folder: the request combines the folder's drive id with the
 * metadata bundle, contents, request flag and request tag inherited from CreateFileOperationBase,
 * and CreateFileResultCallback completes the task with the DriveFile.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.drive.DriveFolder;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class CreateFileInFolderOperation extends CreateFileOperationBase<DriveFile> {
    private DriveFolder folder;

    CreateFileInFolderOperation(GoogleApiContext googleApiContext, MetadataChangeSet metadataChangeSet, DriveContents driveContents, DriveFolder driveFolder) {
        super(metadataChangeSet, driveContents);
        this.folder = driveFolder;
    }

    /**
     * This override already receives a typed DriveServiceClient, so no cast is needed here, unlike
     * the operations built on TaskApiCall.
     */
    @Override
    protected final void doExecute(DriveServiceClient driveClient, TaskCompletionSource<DriveFile> taskCompletionSource) throws RemoteException {
        CreateFileRequest createFileRequest = new CreateFileRequest(this.folder.getDriveId(), this.changeSet.getMetadataBundle(), this.contents, this.requestFlag, this.requestTag);
        driveClient.getService().createFile(createFileRequest, new CreateFileResultCallback(taskCompletionSource));
    }
}
