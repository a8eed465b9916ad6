/*
 * Holds a status and optional upload preferences as the result of a preferences read, with null
 * preferences on failure.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DrivePreferencesApi;
import com.zalratec.android.gms.drive.FileUploadPreferences;

final class FileUploadPreferencesResultImpl implements DrivePreferencesApi.FileUploadPreferencesResult {
    private final Status mStatus;
    /**
     * Null when the result is built for a failure.
     */
    private final FileUploadPreferences zzgmi;

    /**
     * Only the status and preferences are stored, so the getters return exactly these two
     * arguments.
     */
    FileUploadPreferencesResultImpl(DrivePreferencesApiImpl preferencesApi, Status status, FileUploadPreferences uploadPreferences) {
        this.mStatus = status;
        this.zzgmi = uploadPreferences;
    }

    @Override // com.zalratec.android.gms.drive.DrivePreferencesApi.FileUploadPreferencesResult
    public final FileUploadPreferences getFileUploadPreferences() {
        return this.zzgmi;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }
}
