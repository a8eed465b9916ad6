/*
 * Looks up a Drive item from its encoded ID string. When the operation runs, the string is decoded
 * into a DriveId and sent in a metadata request. The reply reaches this operation through
 * DriveIdCallback.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.drive.DriveId;

final class GetDriveIdOperation extends DriveIdPendingResult {
    
    /**
     * Kept in encoded form. It is decoded only when doExecute runs.
     */
    private String driveIdString;
    
    GetDriveIdOperation(DriveApiImpl driveApiImpl, GoogleApiClient googleApiClient, String DriveId) {
        super(googleApiClient);
        this.driveIdString = DriveId;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().getMetadata(new FetchContentsRequest(DriveId.decodeFromString(this.driveIdString), false), new DriveIdCallback(this));
    }
}
