/*
 * Reads a zzcuf.zze from a bounded parcel record of ten numbered fields. For each header, the low
 * 16 bits pick the field, its value is read with the matching SafeParcelReader call, and the
 * number is added to presentFields. After the loop confirms the position landed exactly on end,
 * the set and the ten values are passed to the constructor in field order.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * Creator for zzcuf.zze with ten fields. Fields 1 and 10 are ints, field 7 is a boolean read with
 * SafeParcelReader.readBoolean, and the rest are Strings.
 */
public final class zzcun implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field10 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        String field9 = null;
        String field8 = null;
        // Defaults to false, so only presentFields shows whether field 7 was sent as false or not
        // sent at all.
        boolean field7 = false;
        String field6 = null;
        String field5 = null;
        String field4 = null;
        String field3 = null;
        int field1 = 0;
        String field2 = null;
        // A record holding only field 10, for example, yields presentFields of {10}, field10 set,
        // field1 left at 0, field7 false and every String null.
        while (parcel.dataPosition() < end) {
            // Unknown numbers, such as 11, are skipped and not recorded, so extra fields in the
            // record do not stop parsing.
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
                    field7 = SafeParcelReader.readBoolean(parcel, header);
                    presentFields.add(Integer.valueOf(7));
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(8));
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, header);
                    presentFields.add(Integer.valueOf(9));
                    break;
                case 10:
                    field10 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(10));
            }
        }
        // Reading past end throws ParcelException.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        // Eleven arguments: the set, then fields 1 through 10, so the boolean sits eighth and the
        // two ints second and last.
        zzcuf.zze result = new zzcuf.zze(presentFields, field1, field2, field3, field4, field5, field6, field7, field8, field9, field10);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zze[size];
    }
}
