/*
 * Declares a read and a write of the app's file upload preferences through a client; the read
 * answers with a FileUploadPreferencesResult and the write with a Status only.
 */
package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/** Reads and sets the app's upload preferences. */
public interface DrivePreferencesApi {
    /**
     * The preferences come wrapped in a result, so a failed read still reports its status.
     */
    PendingResult<FileUploadPreferencesResult> getFileUploadPreferences(GoogleApiClient apiClient);

    PendingResult<Status> setFileUploadPreferences(GoogleApiClient apiClient, FileUploadPreferences preferences);

    /** The preferences; null when reading them failed. */
    interface FileUploadPreferencesResult extends Result {
        FileUploadPreferences getFileUploadPreferences();
    }
}
