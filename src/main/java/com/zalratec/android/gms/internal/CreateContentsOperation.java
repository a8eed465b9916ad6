/*
 * Asks the connected Drive service to create new contents. doExecute sends createContents with the
 * stored mode and a DriveContentsCallback that delivers the reply back to this operation.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.drive.DriveFile;

final class CreateContentsOperation extends ContentsResultOperation {
    
    /**
     * Set only in the constructor and read in doExecute, where it is wrapped in a ContentsMode.
     */
    private int openMode;
     
    
    CreateContentsOperation(DriveApiImpl driveApiImpl, GoogleApiClient googleApiClient, int openMode) {
        super(googleApiClient);
        // the requested mode argument is ignored; a fixed mode is always used
        this.openMode = DriveFile.MODE_WRITE_ONLY;
    }
    
    /**
     * The client must be a DriveServiceClient, or the cast throws ClassCastException.
     */
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().createContents(new ContentsMode(this.openMode), new DriveContentsCallback(this));
    }
}
