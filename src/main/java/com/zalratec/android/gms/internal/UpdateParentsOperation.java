/*
 * Sets a resource's parents: the resource's drive id and the stored list of parent ids go in a
 * QueryChangesRequest to the service's setParents, and SuccessResultCallback completes the task.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.drive.DriveResource;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import java.util.List;

final class UpdateParentsOperation extends TaskApiCall {
    private DriveResource resource;
    /**
     * A raw List that is passed on as given; its element type is not checked here.
     */
    private List parentIds;

    UpdateParentsOperation(GoogleApiContext googleApiContext, DriveResource driveResource, List list) {
        super();
        this.resource = driveResource;
        this.parentIds = list;
    }

    @Override
    protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
        ((DriveServiceClient) client).getService().setParents(new QueryChangesRequest(this.resource.getDriveId(), this.parentIds), new SuccessResultCallback(taskCompletionSource));
    }
}
