/*
 * Reads a zzcuf.zzb.zzb_2, the type zzcui reads as field 3, from a bounded parcel record. Fields
 * 1, 2 and 4 are ints and field 3 is a String read with SafeParcelReader.createString. Each value
 * read is stored and its number added to presentFields, then everything goes to the constructor in
 * field order.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class zzcuk implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field4 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int field2 = 0;
        int field1 = 0;
        // Remains null when no field-3 header appears, while the int fields default to 0;
        // presentFields tells these defaults apart from values that were sent.
        String field3 = null;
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
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(2));
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(3));
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(4));
            }
        }
        // Throws ParcelException if reading went beyond end.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        // Argument order matches field numbers 1 to 4, after the set.
        zzcuf.zzb.zzb_2 result = new zzcuf.zzb.zzb_2(presentFields, field1, field2, field3, field4);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zzb.zzb_2[size];
    }
}
