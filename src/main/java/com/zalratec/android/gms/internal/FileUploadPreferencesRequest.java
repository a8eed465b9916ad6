/*
 * Base for upload-preference requests; any failure becomes a FileUploadPreferencesResultImpl that
 * carries the status and no preferences.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

abstract class FileUploadPreferencesRequest extends DriveApiRequest {
    /**
     * Passed on to each failure result that zzb builds.
     */
    private DrivePreferencesApiImpl zzgmh;

    public FileUploadPreferencesRequest(DrivePreferencesApiImpl preferencesApi, GoogleApiClient googleApiClient) {
        super(googleApiClient);
        this.zzgmh = preferencesApi;
    }

    /**
     * Returns the status with null preferences.
     */
    @Override
    protected final Result zzb(Status status) {
        return new FileUploadPreferencesResultImpl(this.zzgmh, status, null);
    }
}
