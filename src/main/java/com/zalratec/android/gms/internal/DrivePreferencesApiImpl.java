/*
 * Implements the upload-preferences API by handing each call to the client as a request object.
 * Reading is enqueued, writing is executed, and writing accepts only the package's own preferences
 * type.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DrivePreferencesApi;
import com.zalratec.android.gms.drive.FileUploadPreferences;

@Deprecated
public final class DrivePreferencesApiImpl implements DrivePreferencesApi {
    @Override // com.zalratec.android.gms.drive.DrivePreferencesApi
    public final PendingResult<DrivePreferencesApi.FileUploadPreferencesResult> getFileUploadPreferences(GoogleApiClient googleApiClient) {
        // Queued through enqueue, unlike the setter, which uses execute.
        return googleApiClient.enqueue(new GetFileUploadPreferencesRequest(this, googleApiClient));
    }

    @Override // com.zalratec.android.gms.drive.DrivePreferencesApi
    public final PendingResult<Status> setFileUploadPreferences(GoogleApiClient googleApiClient, FileUploadPreferences fileUploadPreferences) {
        // A null or foreign FileUploadPreferences fails this check and throws before any request
        // is made.
        if (!(fileUploadPreferences instanceof FileUploadPreferencesImpl)) {
            throw new IllegalArgumentException("Invalid preference value");
        }
        // The cast is safe only because of the instanceof check above.
        return googleApiClient.execute(new SetFileUploadPreferencesRequest(this, googleApiClient, (FileUploadPreferencesImpl) fileUploadPreferences));
    }
}
