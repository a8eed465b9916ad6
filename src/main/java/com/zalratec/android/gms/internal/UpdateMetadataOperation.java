/*
 * Applies a metadata change set to a resource: the client's context is set on the change set's
 * metadata bundle, then the resource's drive id and that bundle are sent to updateMetadata, and
 * MetadataResultCallback completes the task with the reply.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveResource;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class UpdateMetadataOperation extends TaskApiCall {
    private MetadataChangeSet changeSet;
    private DriveResource resource;

    UpdateMetadataOperation(GoogleApiContext googleApiContext, MetadataChangeSet metadataChangeSet, DriveResource driveResource) {
        super();
        this.changeSet = metadataChangeSet;
        this.resource = driveResource;
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        DriveServiceClient driveClient = (DriveServiceClient) client;
        // Same order as CreateFolderOperation: the context is set first, and the request is built
        // second.
        this.changeSet.getMetadataBundle().setContext(driveClient.getContext());
        driveClient.getService().updateMetadata(new UpdateMetadataRequest(this.resource.getDriveId(), this.changeSet.getMetadataBundle()), new MetadataResultCallback(taskCompletionSource));
    }
}
