package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Result;

/** A file or folder in Drive. */
public interface DriveResource {

    DriveId getDriveId();

    PendingResult<MetadataResult> getMetadata(GoogleApiClient apiClient);

    /** The metadata of a resource; null when the fetch failed. */
    interface MetadataResult extends Result {
        Metadata getMetadata();
    }
}
