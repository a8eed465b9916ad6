/*
 * Wraps a single DriveId as safe-parcel field 2. DriveServiceProxy.listParents sends it as its
 * request, and DriveIdHolderCreator reads it back by the same id.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class DriveIdHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DriveIdHolder> CREATOR = new DriveIdHolderCreator();
    /**
     * There is no getter, so the id leaves this object only through the parcel.
     */
    private DriveId driveId;

    public DriveIdHolder(DriveId driveId) {
        this.driveId = driveId;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.driveId, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
