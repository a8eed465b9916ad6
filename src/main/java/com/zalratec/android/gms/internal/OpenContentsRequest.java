package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.DriveId;

/**
 * The request the service reads for DriveService.openContents; fields from field id 2 on, in constructor order.
 */
public final class OpenContentsRequest extends AbstractSafeParcelable {
    final DriveId driveId;
    final int mode;
    final int requestId;

    public OpenContentsRequest(DriveId driveId, int mode, int requestId) {
        this.driveId = driveId;
        this.mode = mode;
        this.requestId = requestId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.driveId, flags, false);
        SafeParcelWriter.writeInt(out, 3, this.mode);
        SafeParcelWriter.writeInt(out, 4, this.requestId);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
