/*
 * Rebuilds a ChangeListEvent from a safe-parcel object. The header gives the end position, each
 * field header is matched by its id, and the loop runs until that position is reached.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.SequencePair;

import java.util.ArrayList;

public final class ChangeListEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        // Each local keeps its default when its field is absent, so a parcel with no field 5 and
        // no field 4 yields an event whose changes list is null and whose count is 0.
        int count = 0;
        int end = SafeParcelReader.validateObjectHeader(in);
        long startTime = 0;
        long endTime = 0;
        ArrayList changes = null;
        while (in.dataPosition() < end) {
            int readInt = in.readInt();
            // The field id is held in the low 16 bits of the field header
            switch (0xffff & readInt) {
                // For a header int of 0x00050005 the mask gives 5, so the typed list branch runs.
                // For 0x00080003 it gives 3, so endTime is read.
                case 2:
                    startTime = SafeParcelReader.readLong(in, readInt);
                    break;
                case 3:
                    endTime = SafeParcelReader.readLong(in, readInt);
                    break;
                case 4:
                    count = SafeParcelReader.readInt(in, readInt);
                    break;
                case 5:
                    changes = SafeParcelReader.createTypedList(in, readInt, SequencePair.CREATOR);
                    break;
                default:
                    // Ids outside 2 to 5 are skipped rather than rejected, so extra fields do not
                    // stop the read.
                    SafeParcelReader.skipUnknownField(in, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new ChangeListEvent(startTime, endTime, count, changes);
    }

    @Override
    public Object[] newArray(int size) {
        return new ChangeListEvent[size];
    }
}
