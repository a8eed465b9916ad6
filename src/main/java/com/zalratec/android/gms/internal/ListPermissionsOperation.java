/*
 * Sends a deleteResource call to the service for the held resource: only its drive id goes into a
 * DriveIdRequest, and SuccessResultCallback completes the task when the service replies.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveResource;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class ListPermissionsOperation extends TaskApiCall {
    private DriveResource resource;

    ListPermissionsOperation(GoogleApiContext googleApiContext, DriveResource driveResource) {
        super();
        this.resource = driveResource;
    }

    /**
     * The drive id is read only when the call runs.
     */
    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((DriveServiceClient) client).getService().deleteResource(new DriveIdRequest(this.resource.getDriveId()), new SuccessResultCallback(taskCompletionSource));
    }
}
