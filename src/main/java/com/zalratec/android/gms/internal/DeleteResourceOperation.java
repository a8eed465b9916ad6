/*
 * Fetches metadata for a resource: it sends the resource's drive id in a FetchContentsRequest with
 * the flag set to false to the service's getMetadata, and MetadataResultCallback completes the
 * task with the reply.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveResource;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class DeleteResourceOperation extends TaskApiCall {
    private DriveResource resource;

    DeleteResourceOperation(GoogleApiContext googleApiContext, DriveResource driveResource) {
        super();
        this.resource = driveResource;
    }

    /**
     * The drive id is read when the call runs, not when the operation is built.
     */
    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((DriveServiceClient) client).getService().getMetadata(new FetchContentsRequest(this.resource.getDriveId(), false), new MetadataResultCallback(taskCompletionSource));
    }
}
