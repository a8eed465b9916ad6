package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.drive.DriveFolder;
import com.zalratec.android.gms.drive.DriveId;

/**
 * A Drive folder by its DriveId.
 */
public final class DriveFolderImpl implements DriveFolder {
    private final DriveId driveId;

    public DriveFolderImpl(DriveId driveId) {
        this.driveId = driveId;
    }

    @Override
    public final DriveId getDriveId() {
        return driveId;
    }

    /** A folder's metadata is fetched as any resource's is. */
    @Override
    public final PendingResult<MetadataResult> getMetadata(GoogleApiClient apiClient) {
        return new DriveFileImpl(driveId).getMetadata(apiClient);
    }
}
