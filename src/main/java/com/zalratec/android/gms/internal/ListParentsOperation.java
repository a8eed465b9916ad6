/*
 * Asks the service for a resource's parents: the resource's drive id is wrapped in a DriveIdHolder
 * and sent to listParents, and ParentsResultCallback completes the task with the reply.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveResource;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class ListParentsOperation extends TaskApiCall {
    private DriveResource resource;

    ListParentsOperation(GoogleApiContext googleApiContext, DriveResource driveResource) {
        super();
        this.resource = driveResource;
    }

    /**
     * The client cast is unchecked; a client that is not a DriveServiceClient throws
     * ClassCastException.
     */
    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((DriveServiceClient) client).getService().listParents(new DriveIdHolder(this.resource.getDriveId()), new ParentsResultCallback(taskCompletionSource));
    }
}
