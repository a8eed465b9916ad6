package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractCancelToken;
import com.zalratec.android.gms.drive.DriveFile;

/**
 * Opens a file's contents with the given open mode; the call reports download progress to the
 * listener passed in.
 */
final class OpenContentsOperation extends ContentsResultOperation {
    private DriveFileImpl zzglw;
    private int zzgks;
    private DriveFile.DownloadProgressListener zzglv;

    OpenContentsOperation(DriveFileImpl driveFile, GoogleApiClient googleApiClient, int openMode, DriveFile.DownloadProgressListener downloadProgressListener) {
        super(googleApiClient);
        this.zzglw = driveFile;
        this.zzgks = openMode;
        this.zzglv = downloadProgressListener;
    }

    @Override
    protected final void doExecute(Api.AnyClient apiClient) throws RemoteException {
        // Sends an OpenContentsRequest built from the DriveId, the stored open mode and 0; an OpenContentsCallback bound to this
        // call and the listener receives the reply. The returned binder becomes the call's cancel token.
        setCancelToken(AbstractCancelToken.asInterface(((DriveServiceClient) apiClient).getService().openFileContents(new OpenContentsRequest(this.zzglw.getDriveId(), this.zzgks, 0), new OpenContentsCallback(this, this.zzglv)).cancelToken));
    }
}
