/*
 * Rebuilds a zzcuf.zzd from a parcel record bounded by the header read first. Field 1 is an int
 * and fields 2 through 7 are Strings read with SafeParcelReader.createString. The loop stores each
 * known field in a local and records its number in presentFields, then hands the set and all seven
 * values to the constructor in field order.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class zzcum implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int field1 = 0;
        String field6 = null;
        String field5 = null;
        String field4 = null;
        String field3 = null;
        String field2 = null;
        // All six String locals start as null, so any String field that is not sent reaches the
        // constructor as null; presentFields shows which fields were actually read.
        String field7 = null;
        // Fields may arrive in any order, and the loop stops once the position reaches end. An
        // empty record therefore yields an object with an empty set, a 0 and six nulls.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits select the case, so header 0x00100007 gives field 7. Other numbers
            // go to SafeParcelReader.skipUnknownField.
            switch (0xFFFF & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(1));
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(2));
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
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
                    field6 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(6));
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(7));
            }
        }
        // Throws ParcelException if the last read ended past end.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        return new zzcuf.zzd(presentFields, field1, field2, field3, field4, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zzd[size];
    }
}
