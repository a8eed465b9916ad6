package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.DriveId;

/**
 * The request the service reads for DriveService.addListener; fields from field id 2 on, in constructor order.
 */
public final class AddListenerRequest extends AbstractSafeParcelable {
    final DriveId driveId;
    final int mode;

    public AddListenerRequest(DriveId driveId, int mode) {
        this.driveId = driveId;
        this.mode = mode;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.driveId, flags, false);
        SafeParcelWriter.writeInt(out, 3, this.mode);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
