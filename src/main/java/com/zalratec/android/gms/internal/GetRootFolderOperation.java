/*
 * Asks the connected Drive service for its root folder. The service reports back to this operation
 * through an OperationCallback.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class GetRootFolderOperation extends DriveStatusRequest {

    GetRootFolderOperation(DriveApiImpl driveApiImpl, GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
    
    /**
     * Only the callback is sent, and the client must be a DriveServiceClient for the cast.
     */
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().getRootFolder(new OperationCallback(this));
    }
}
