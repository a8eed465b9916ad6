/*
 * Rebuilds a StatusEvent from a safe-parcel object. It takes field 2 through
 * ParcelableContents.CREATOR and field 3 as a boolean, and skips other ids until the header's end
 * position.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.ParcelableContents;

public final class StatusEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // An absent field 3 leaves completed false, and an absent field 2 leaves changeSet null.
        // The order of the two fields in the parcel does not matter, since each is matched by its
        // id.
        boolean completed = false;
        int end = SafeParcelReader.validateObjectHeader(in);
        ParcelableContents parcelableContents = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The field id is held in the low 16 bits of the field header
            switch (0xffff & readInt) {
                case 2:
                    parcelableContents = SafeParcelReader.createParcelable(in, readInt, ParcelableContents.CREATOR);
                    break;
                case 3:
                    completed = SafeParcelReader.readBoolean(in, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new StatusEvent(parcelableContents, completed);
    }

    @Override
    public Object[] newArray(int size) {
        return new StatusEvent[size];
    }
}
