/*
 * Immutable pairing of a status and a drive id, returned as a DriveIdResult; the id may be null,
 * as when DriveIdPendingResult builds a result from a status alone.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveId;

final class DriveIdResultImpl implements DriveApi.DriveIdResult {
    private final Status mStatus;
    private final DriveId driveId;

    public DriveIdResultImpl(Status mStatus,DriveId driveId) {
        this.mStatus = mStatus;
        this.driveId = driveId;
    }

    @Override
    public final DriveId getDriveId() {
        return this.driveId;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }
}
