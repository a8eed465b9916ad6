/*
 * Pairs a status with Drive contents that may be null, and returns both to callers. release closes
 * the contents if there are any, so releasing a result from an error path does nothing.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Releasable;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveContents;

final class DriveContentsResultImpl implements Releasable, DriveApi.DriveContentsResult {
    /**
     * Null when the result came from DriveContentsCallback.onError or ContentsResultOperation.zzb.
     */
    private final DriveContents driveContents;
    private final Status mStatus;

    public DriveContentsResultImpl(Status status, DriveContents driveContents2) {
        this.mStatus = status;
        this.driveContents = driveContents2;
    }

    @Override
    public final DriveContents getDriveContents() {
        return this.driveContents;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }

    @Override
    public final void release() {
        // The null check lets release be called on error results.
        if (this.driveContents != null) {
            this.driveContents.closeContents();
        }
    }
}
