/*
 * Holds a status and an optional folder as a DriveFolderResult, built by the callback on success
 * or by the request with a null folder on failure.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveFolder;

final class DriveFolderResultImpl implements DriveFolder.DriveFolderResult {
    private final Status mStatus;
    /**
     * Null whenever the result reports an error.
     */
    private final DriveFolder zzgmg;

    public DriveFolderResultImpl(Status status, DriveFolder driveFolder) {
        this.mStatus = status;
        this.zzgmg = driveFolder;
    }

    @Override // com.zalratec.android.gms.drive.DriveFolder.DriveFolderResult
    public final DriveFolder getDriveFolder() {
        return this.zzgmg;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }
}
