/*
 * Sends a list of spaces to the Drive service as a safe parcel, with each DriveSpace written as a
 * typed element under field id 2.
 */
package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveSpace;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.List;

/** The spaces an event subscription covers; parcel field 2. */
public final class SpaceListEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SpaceListEvent> CREATOR = new SpaceListEventCreator();
    /**
     * The list is kept as given, not copied, so later changes to it appear in the next parcel
     * written.
     */
    private final List<DriveSpace> spaces;

    /**
     * Package-private; only code in this package builds these.
     */
    SpaceListEvent(List<DriveSpace> spaces) {
        this.spaces = spaces;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 2, spaces, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
