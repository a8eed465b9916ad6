/*
 * Completes a pending upload-preferences read from the service's reply. onError and onMetadata
 * each set one result on the holder, built either from the error status or from the reply's
 * metadata.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.drive.DrivePreferencesApi;

/**
 * Turns the preferences reply into a result. An error gives null preferences; success passes
 * response.metadata with Status.RESULT_SUCCESS.
 */
final class FileUploadPreferencesCallback extends EmptyCallbackAdapter {
    /**
     * zzgmh is passed to every result built here, but the result's constructor does not keep it.
     */
    private DrivePreferencesApiImpl zzgmh;
    private final ApiResultHolder<DrivePreferencesApi.FileUploadPreferencesResult> zzfzm;

    FileUploadPreferencesCallback(DrivePreferencesApiImpl preferencesApi, ApiResultHolder callback) {
        this.zzgmh = preferencesApi;
        this.zzfzm = callback;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        // Keeping the error status lets callers tell a failure apart from a result whose
        // preferences are simply null.
        this.zzfzm.setResult(new FileUploadPreferencesResultImpl(this.zzgmh, status, null));
    }

    @Override
    public final void onMetadata(MetadataEvent response) throws RemoteException {
        this.zzfzm.setResult(new FileUploadPreferencesResultImpl(this.zzgmh, Status.RESULT_SUCCESS, response.metadata));
    }
}
