/*
 * Creates a folder through the service: the client's context is set on the change set's metadata
 * bundle, then the held folder's drive id and that bundle go to createFolder, and
 * CreateFolderResultCallback completes the task.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveFolder;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class CreateFolderOperation extends TaskApiCall {
    private MetadataChangeSet changeSet;
    private DriveFolder folder;

    CreateFolderOperation(GoogleApiContext googleApiContext, MetadataChangeSet metadataChangeSet, DriveFolder driveFolder) {
        super();
        this.changeSet = metadataChangeSet;
        this.folder = driveFolder;
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        // The cast is unchecked; a client that is not a DriveServiceClient throws
        // ClassCastException.
        DriveServiceClient driveClient = (DriveServiceClient) client;
        this.changeSet.getMetadataBundle().setContext(driveClient.getContext());
        driveClient.getService().createFolder(new UpdateMetadataRequest(this.folder.getDriveId(), this.changeSet.getMetadataBundle()), new CreateFolderResultCallback(taskCompletionSource));
    }
}
