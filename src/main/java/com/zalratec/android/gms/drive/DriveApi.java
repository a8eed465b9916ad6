package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/** The Drive calls that start from no resource. */
public interface DriveApi {

    OpenFileActivityBuilder newOpenFileActivityBuilder();

    /** The DriveId of the resource whose encoded id is given. */
    PendingResult<DriveIdResult> fetchDriveId(GoogleApiClient apiClient, String resourceId);

    PendingResult<PreferencesResult> getUploadPreferences(GoogleApiClient apiClient);

    /** Throws IllegalArgumentException for preferences this library did not make. */
    PendingResult<Status> setUploadPreferences(GoogleApiClient apiClient, TransferPreferences preferences);

    /** Asks the service to bring its copy of Drive up to date. */
    PendingResult<Status> requestSync(GoogleApiClient apiClient);

    /** Opened contents; null when opening failed. */
    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    /** The id a resource id names; null when the fetch failed. */
    interface DriveIdResult extends Result {
        DriveId getDriveId();
    }

    /** Query results; releasing the result releases its buffer. */
    interface MetadataBufferResult extends Result, Releasable {
        MetadataBuffer getMetadataBuffer();
    }

    /** The upload preferences; null when the request failed. */
    interface PreferencesResult extends Result {
        TransferPreferences getPreferences();
    }
}
