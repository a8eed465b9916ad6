/*
 * Carries a drive id and a refresh flag across the binder as one safe-parcel object, written as
 * field ids 2 and 3.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.DriveId;

/**
 * The request the service reads for DriveService.getMetadata; fields from field id 2 on, in constructor order.
 */
public final class FetchContentsRequest extends AbstractSafeParcelable {
    final DriveId driveId;
    final boolean refresh;

    public FetchContentsRequest(DriveId driveId, boolean refresh) {
        this.driveId = driveId;
        this.refresh = refresh;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // The caller's parcel flags are passed through, so the drive id is written with the same
        // flags as the outer object.
        SafeParcelWriter.writeParcelable(out, 2, this.driveId, flags, false);
        SafeParcelWriter.writeBoolean(out, 3, this.refresh);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
