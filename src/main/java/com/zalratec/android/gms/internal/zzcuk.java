package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * Creator for zzcuf.zzb.zzb_2, which zzcui reads as field 3. Fields 1, 2 and 4 are ints; field 3
 * is a String.
 */
public final class zzcuk implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field4 = 0;
        int end = zzbek.zzd(parcel);
        Set<Integer> presentFields = new HashSet<>();
        int field2 = 0;
        int field1 = 0;
        // Stays null when field 3 is absent, and 3 is then missing from presentFields.
        String field3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (0xFFFF & header) {
                default:
                    zzbek.zzb(parcel, header);
                    break;
                case 1:
                    field1 = zzbek.zzg(parcel, header);
                    presentFields.add(Integer.valueOf(1));
                    break;
                case 2:
                    field2 = zzbek.zzg(parcel, header);
                    presentFields.add(Integer.valueOf(2));
                    break;
                case 3:
                    field3 = zzbek.zzq(parcel, header);
                    presentFields.add(Integer.valueOf(3));
                    break;
                case 4:
                    field4 = zzbek.zzg(parcel, header);
                    presentFields.add(Integer.valueOf(4));
            }
        }
        // Throws zzbel if reading went beyond end.
        if (parcel.dataPosition() != end) {
            throw new zzbel("Overread allowed size end=" + end, parcel);
        }
        // Constructor arguments follow field order 1 to 4, after the set.
        zzcuf.zzb.zzb_2 result = new zzcuf.zzb.zzb_2(presentFields, field1, field2, field3, field4);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zzb.zzb_2[size];
    }
}
