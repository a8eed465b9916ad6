/*
 * Parses a bounded parcel record into a zzcuf.zzc holding one int (field 1) and one String (field
 * 2). Each header's low 16 bits choose the field. The set of numbers seen goes to the constructor
 * along with the values, so an absent field 1 and a sent 0 can be told apart.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class zzcul implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int field1 = 0;
        // Stays null if field 2 is absent; a field sent twice keeps its last value.
        String field2 = null;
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
                    field2 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(2));
            }
        }
        // An overrun past end throws ParcelException rather than returning a partial zzcuf.zzc.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        zzcuf.zzc result = new zzcuf.zzc(presentFields, field1, field2);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zzc[size];
    }
}
