/*
 * Reads a length-bounded object from a Parcel field by field: each header's low 16 bits pick the
 * field, the value goes into a local, and its number is added to a set. The set and the values
 * then go to the zzcuf.zza constructor. Fields that never appear keep 0, and the set lets the
 * object tell them apart from a real zero.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * Rebuilds a zzcuf.zza from a parcel holding numbered fields 1 to 3. All three are ints read with
 * SafeParcelReader.readInt.
 */
public final class zzcuh implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field3 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int field2 = 0;
        int field1 = 0;
        // The loop runs until the position reaches end. A field sent twice keeps its last value,
        // and adding the same number again leaves the set unchanged.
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
        // If reading went past end, this throws ParcelException instead of returning an object.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        zzcuf.zza result = new zzcuf.zza(presentFields, field1, field2, field3);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zza[size];
    }
}
