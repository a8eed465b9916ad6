/*
 * Commits a DriveContents with a metadata change set: the UploadListener first validates against
 * the client, then the contents are marked closed, the client's context is attached to the
 * metadata bundle, and a commit request is sent whose reply goes to SuccessResultCallback.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.drive.UploadListener;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class CreateFileOperation extends TaskApiCall {
    private DriveContents contents;
    private MetadataChangeSet changeSet;
    private UploadListener openerRequest;

    CreateFileOperation(GoogleApiContext googleApiContext, UploadListener uploadListener, DriveContents driveContents, MetadataChangeSet metadataChangeSet) {
        super();
        this.openerRequest = uploadListener;
        this.contents = driveContents;
        this.changeSet = metadataChangeSet;
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        DriveServiceClient driveClient = (DriveServiceClient) client;
        // A validation failure (IllegalStateException) fails the task directly and returns before
        // the contents are marked closed or anything is sent to the service.
        try {
            this.openerRequest.validate(driveClient);
        } catch (IllegalStateException e) {
            taskCompletionSource.setException(e);
            return;
        }
        // Closing is marked before the remote call, so it has already happened even if
        // commitContents then throws RemoteException.
        this.contents.markClosed();
        this.changeSet.getMetadataBundle().setContext(driveClient.getContext());
        driveClient.getService().commitContents(new FileMetadataRequest(this.contents.getDriveId(), this.changeSet.getMetadataBundle(), this.contents.getContents().getRequestId(), this.contents.getContents().isWriteAllowed(), this.openerRequest), new SuccessResultCallback(taskCompletionSource));
    }
}
