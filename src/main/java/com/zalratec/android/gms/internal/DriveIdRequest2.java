/*
 * Adds a Drive listener on a single DriveId with no ChangeEventService, and reports only a Status
 * through OperationCallback.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.drive.DriveId;

final class DriveIdRequest2 extends DriveStatusRequest {
    private DriveId driveId;
    /**
     * Becomes the first argument of the EventSubscriptionRequest, paired with the DriveId.
     */
    private int mode;

    DriveIdRequest2(DriveServiceClient client, GoogleApiClient googleApiClient, DriveId driveId, int notifyForDescendants) {
        super(googleApiClient);
        this.driveId = driveId;
        // The passed value is ignored; the mode is always 1.
        this.mode = 1;
    }

    /**
     * The EventSubscriptionRequest is built again on each execution, and both callback slots
     * before OperationCallback are null.
     */
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().addListener(new EventSubscriptionRequest(this.mode, this.driveId), null, null, new OperationCallback(this));
    }
}
