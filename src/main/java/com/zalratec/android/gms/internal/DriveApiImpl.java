/*
 * Drive API entry points. Every call except newOpenFileActivityBuilder wraps the client and its
 * arguments in an operation and hands it to the client. setUploadPreferences does this through
 * execute, and the other calls through enqueue.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.OpenFileActivityBuilder;
import com.zalratec.android.gms.drive.TransferPreferences;

/** Drive.DriveApi. */
public final class DriveApiImpl implements DriveApi {

    @Override
    public final OpenFileActivityBuilder newOpenFileActivityBuilder() {
        // A fresh builder is returned on each call, and no client or operation is involved.
        return new OpenFileActivityBuilder();
    }

    @Override
    public final PendingResult<DriveIdResult> fetchDriveId(GoogleApiClient apiClient, String resourceId) {
        return apiClient.enqueue(new GetDriveIdOperation(this, apiClient, resourceId));
    }

    @Override
    public final PendingResult<PreferencesResult> getUploadPreferences(GoogleApiClient apiClient) {
        return apiClient.enqueue(new NoArgOperation(this, apiClient));
    }

    @Override
    public final PendingResult<Status> setUploadPreferences(GoogleApiClient apiClient, TransferPreferences preferences) {
        // Only FileUploadPreferencesImpl is accepted, because it is passed on cast to that type.
        // Null or any other TransferPreferences implementation throws IllegalArgumentException
        // before anything reaches the client.
        if (!(preferences instanceof FileUploadPreferencesImpl)) {
            throw new IllegalArgumentException("Invalid preference value");
        }
        return apiClient.execute(new ContentsOperation(this, apiClient, (FileUploadPreferencesImpl) preferences));
    }

    @Override
    public final PendingResult<Status> requestSync(GoogleApiClient apiClient) {
        return apiClient.enqueue(new GetRootFolderOperation(this, apiClient));
    }
}
