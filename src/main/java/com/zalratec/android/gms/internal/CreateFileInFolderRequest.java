/*
 * Sends one file-creation call to the Drive service under a given folder, carrying the caller's
 * metadata, contents mode, contents flags and create options. The reply goes to
 * DriveFileResultCallback, while the inherited zzb builds the failure result with a null file.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.drive.MetadataChangeSet;
import com.zalratec.android.gms.drive.SafeExecutionOptions;

/**
 * Creates a file in the folder from the metadata, contents mode, flags and create options. DriveFileResultCallback
 * turns the reply into a DriveFileResult.
 */
final class CreateFileInFolderRequest extends DriveFileResultRequest {
    /**
     * Folder whose DriveId is sent as the parent of the new file.
     */
    private DriveFolderImpl zzgme;
    /**
     * Contents flags, passed through unchanged after the contents mode.
     */
    private int zzgmc;
    private SafeExecutionOptions zzgmd;
    /**
     * Metadata change set; its bundle is updated with the client context before sending.
     */
    private MetadataChangeSet zzgma;
    private int zzgmb;

    /**
     * Stores each argument as given, with no null or range checks.
     */
    CreateFileInFolderRequest(DriveFolderImpl driveFolder, GoogleApiClient googleApiClient, MetadataChangeSet metadataChangeSet, int contentsMode, int contentsFlags, SafeExecutionOptions createOptions) {
        super(googleApiClient);
        this.zzgme = driveFolder;
        this.zzgma = metadataChangeSet;
        this.zzgmb = contentsMode;
        this.zzgmc = contentsFlags;
        this.zzgmd = createOptions;
    }

    @Override
    protected final void doExecute(Api.AnyClient apiClient) throws RemoteException {
        // A client of any other type fails here with ClassCastException before anything is sent.
        AbstractGmsClient driveClient = (DriveServiceClient) apiClient;
        // The context is set before the request is built from the metadata bundle.
        this.zzgma.getMetadataBundle().setContext(driveClient.getContext());
        ((DriveService) driveClient.getService()).createFile(new CreateFileRequest(this.zzgme.getDriveId(), this.zzgma.getMetadataBundle(), this.zzgmb, this.zzgmc, this.zzgmd), new DriveFileResultCallback(this));
    }
}
