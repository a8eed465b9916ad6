/*
 * Turns a bounded parcel record into a zzcuf.zzb.zza, the nested type that zzcui reads as field 2.
 * Numbers 1 to 3 are each read as an int, recorded in presentFields and passed to the constructor
 * in that order; any other number is skipped.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class zzcuj implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field3 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int field2 = 0;
        int field1 = 0;
        // Missing fields stay 0, and presentFields is what separates an absent field from one sent
        // as 0. A repeated field keeps its last value.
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
                    field3 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(3));
            }
        }
        // Overshooting end throws ParcelException.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        zzcuf.zzb.zza result = new zzcuf.zzb.zza(presentFields, field1, field2, field3);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size whose slots are all null.
        return new zzcuf.zzb.zza[size];
    }
}
