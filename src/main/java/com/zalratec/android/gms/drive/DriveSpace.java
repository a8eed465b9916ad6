/*
 * Wraps a space name so it can be sent to the Drive service as a safe parcel; writeToParcel puts
 * the name under field id 2, between the object header and its finish.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/** A named space of Drive resources; parcel field 2 is its name. */
public class DriveSpace extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DriveSpace> CREATOR = new DriveSpaceCreator();
    private final String name;

    /**
     * Package-private, so only code in this package creates spaces.
     */
    DriveSpace(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
