package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

final class zzbmp extends zzbmt {
    private DrivePreferencesApiImpl zzgmh;

    zzbmp(DrivePreferencesApiImpl preferencesApi, GoogleApiClient googleApiClient) {
        super(preferencesApi, googleApiClient);
        this.zzgmh = preferencesApi;
    }

    /**
     * Sends only a callback. zzbmr builds the FileUploadPreferencesResult for this call, using the
     * same preferences API instance.
     */
    @Override
    protected final void doExecute(Api.AnyClient apiClient) throws RemoteException {
        ((DriveServiceClient) apiClient).getService().requestTransferPreferences(new zzbmr(this.zzgmh, this));
    }
}
