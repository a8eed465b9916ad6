/*
 * Parses a bounded parcel record into a zzcuf.zzf of three fields: an int (1), a boolean (2) read
 * with SafeParcelReader.readBoolean, and a String (3). Each value read is kept in a local and its
 * number added to presentFields, then all of them are passed to the constructor in field order.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class zzcuo implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Starts false, so an absent field 2 and one sent as false give the same value, and
        // presentFields tells them apart. A repeated field keeps its last value.
        boolean field2 = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int field1 = 0;
        String field3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field numbers outside 1 to 3 go to SafeParcelReader.skipUnknownField and leave presentFields unchanged.
            switch (0xFFFF & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(1));
                    break;
                case 2:
                    field2 = SafeParcelReader.readBoolean(parcel, header);
                    presentFields.add(Integer.valueOf(2));
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(3));
            }
        }
        // Reading beyond end throws ParcelException.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        zzcuf.zzf result = new zzcuf.zzf(presentFields, field1, field2, field3);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zzf[size];
    }
}
