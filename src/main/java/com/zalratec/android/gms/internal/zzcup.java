/*
 * Turns a bounded parcel record into a zzcuf.zzg, reading fields 1, 3 and 6 as ints and fields 4
 * and 5 as Strings. Known fields are stored and recorded in presentFields. The loop ends when the
 * position reaches end, and the check after it throws on an overrun.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * Creator for zzcuf.zzg. Field 2 has no case, so a header numbered 2 goes to SafeParcelReader.skipUnknownField and is
 * never recorded.
 */
public final class zzcup implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field1 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        String field4 = null;
        int field3 = 0;
        // Stays 0 if field 6 is absent, like fields 1 and 3.
        int field6 = 0;
        String field5 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (0xFFFF & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(1));
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(3));
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(4));
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(5));
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(6));
            }
        }
        // Throws ParcelException when the read position passes end.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        // The constructor takes values out of field order: after the set come field 1, field 5,
        // field 6, field 4 and field 3. Matching a number to the wrong argument here would swap
        // the two Strings or two of the ints with no error raised, because their types agree.
        zzcuf.zzg result = new zzcuf.zzg(presentFields, field1, field5, field6, field4, field3);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zzg[size];
    }
}
