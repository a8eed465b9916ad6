/*
 * Asks the Drive service for the current file upload preferences. The constructor gives the
 * preferences API to the superclass and also keeps it here, and doExecute passes it with this
 * request to the callback that delivers the result.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class GetFileUploadPreferencesRequest extends FileUploadPreferencesRequest {
    /**
     * Kept so doExecute can hand the same instance to the callback.
     */
    private DrivePreferencesApiImpl zzgmh;

    GetFileUploadPreferencesRequest(DrivePreferencesApiImpl preferencesApi, GoogleApiClient googleApiClient) {
        super(preferencesApi, googleApiClient);
        this.zzgmh = preferencesApi;
    }

    /**
     * Sends only a callback. FileUploadPreferencesCallback builds the FileUploadPreferencesResult for this call, using the
     * same preferences API instance.
     */
    @Override
    protected final void doExecute(Api.AnyClient apiClient) throws RemoteException {
        ((DriveServiceClient) apiClient).getService().requestTransferPreferences(new FileUploadPreferencesCallback(this.zzgmh, this));
    }
}
