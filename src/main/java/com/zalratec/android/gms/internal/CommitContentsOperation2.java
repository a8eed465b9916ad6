/*
 * Turns a held DriveContents into a write-only open request to the Drive service; the operation
 * keeps only the contents, and the drive id and request id are read from it when doExecute runs,
 * not at construction.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveContents;
import com.zalratec.android.gms.drive.DriveFile;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Sends an open-contents request carrying the held contents' drive id and request id;
 * ContentsResultCallback completes the task with the service's reply.
 */
final class CommitContentsOperation2 extends TaskApiCall {
    private DriveContents contents;

    CommitContentsOperation2(GoogleApiContext googleApiContext, DriveContents driveContents) {
        super();
        this.contents = driveContents;
    }

    /**
     * getContents() must return a non-null value at this point, since its request id is read while
     * the request is built.
     */
    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((DriveServiceClient) client).getService().openContents(new OpenContentsRequest(this.contents.getDriveId(), DriveFile.MODE_WRITE_ONLY, this.contents.getContents().getRequestId()), new ContentsResultCallback(taskCompletionSource));
    }
}
