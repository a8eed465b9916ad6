/*
 * Holds one DriveId in the same field-2 layout as DriveIdHolder. DriveServiceCallbacksStub builds
 * it for transaction code 3 and hands it to onDriveId, where getDriveId exposes the id.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class DriveIdWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DriveIdWrapper> CREATOR = new DriveIdWrapperCreator();
    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    DriveId driveId;

    public DriveIdWrapper(DriveId driveId) {
        this.driveId = driveId;
    }

    public final DriveId getDriveId() {
        return this.driveId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.driveId, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
