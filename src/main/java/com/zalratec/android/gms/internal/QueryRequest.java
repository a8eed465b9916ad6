package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.drive.DriveFile;

/**
 * Opens the contents of the source's DriveId under the source's own request id. The result arrives
 * through DriveContentsCallback.
 */
final class QueryRequest extends ContentsResultOperation {
    private DriveContentsImpl source;

    QueryRequest(DriveContentsImpl driveContentsImpl, GoogleApiClient googleApiClient) {
        super(googleApiClient);
        this.source = driveContentsImpl;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((DriveServiceClient) client).getService().openContents(new OpenContentsRequest(this.source.getDriveId(), DriveFile.MODE_WRITE_ONLY, this.source.request.getRequestId()), new DriveContentsCallback(this));
    }
}
