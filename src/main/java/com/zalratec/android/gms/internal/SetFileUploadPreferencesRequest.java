/*
 * Sends a Drive service call carrying the upload preferences given at construction, wrapped in a
 * FetchThumbnailRequest, with an OperationCallback bound to this request to deliver the reply.
 * doExecute casts the client it is given to DriveServiceClient, so any other client type fails
 * with ClassCastException.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class SetFileUploadPreferencesRequest extends DriveStatusRequest {
    private FileUploadPreferencesImpl zzgkr;

    SetFileUploadPreferencesRequest(DrivePreferencesApiImpl preferencesApi, GoogleApiClient googleApiClient, FileUploadPreferencesImpl uploadPreferences) {
        super(googleApiClient);
        this.zzgkr = uploadPreferences;
    }

    /**
     * Sends the stored preferences wrapped in a zzbrf. zzbrj receives the reply and completes this
     * call.
     */
    @Override
    protected final void doExecute(Api.AnyClient apiClient) throws RemoteException {
        ((DriveServiceClient) apiClient).getService().fetchThumbnail(new FetchThumbnailRequest(this.zzgkr), new OperationCallback(this));
    }
}
