/*
 * Sends one folder-creation call to the Drive service, building an UpdateMetadataRequest from the
 * parent folder's DriveId and the change set's metadata bundle. The reply goes to
 * DriveFolderResultCallback, and the inherited zzb supplies a null-folder result on failure.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.drive.MetadataChangeSet;

/**
 * Creates a folder inside the given folder from the metadata change set. DriveFolderResultCallback turns the reply
 * into a DriveFolderResult.
 */
final class CreateSubfolderRequest extends DriveFolderResultRequest {
    /**
     * Parent folder; only its DriveId is read.
     */
    private DriveFolderImpl zzgme;
    /**
     * Change set whose metadata bundle describes the new folder.
     */
    private MetadataChangeSet zzgma;

    CreateSubfolderRequest(DriveFolderImpl driveFolder, GoogleApiClient googleApiClient, MetadataChangeSet metadataChangeSet) {
        super(googleApiClient);
        this.zzgme = driveFolder;
        this.zzgma = metadataChangeSet;
    }

    @Override
    protected final void doExecute(Api.AnyClient apiClient) throws RemoteException {
        // A client of any other type fails here with ClassCastException.
        AbstractGmsClient driveClient = (DriveServiceClient) apiClient;
        // Done before the request is built from the same change set's bundle.
        this.zzgma.getMetadataBundle().setContext(driveClient.getContext());
        ((DriveService) driveClient.getService()).createFolder(new UpdateMetadataRequest(this.zzgme.getDriveId(), this.zzgma.getMetadataBundle()), new DriveFolderResultCallback(this));
    }
}
