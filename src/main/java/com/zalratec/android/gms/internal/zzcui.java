/*
 * Builds a zzcuf.zzb from a bounded parcel record of four numbered fields: two ints and two nested
 * objects. Fields 2 and 3 are read through the CREATOR of their own classes via
 * SafeParcelReader.createParcelable, so those creators parse the inner layout and this loop sees
 * each one as a single field. Absent nested fields stay null, absent ints stay 0, and
 * presentFields records which fields were actually sent.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public final class zzcui implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzcuf.zzb.zza field2 = null;
        int field4 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Set<Integer> presentFields = new HashSet<>();
        // Stays null unless a field-3 header is read; its type is zzcuf.zzb.zzb_2, not the
        // zzcuf.zzb.zza used for field 2.
        zzcuf.zzb.zzb_2 field3 = null;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field numbers without a case are passed to SafeParcelReader.skipUnknownField and are not recorded in
            // presentFields.
            switch (0xFFFF & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(1));
                    break;
                case 2:
                    field2 = SafeParcelReader.createParcelable(parcel, header, zzcuf.zzb.zza.CREATOR);
                    presentFields.add(Integer.valueOf(2));
                    break;
                case 3:
                    zzcuf.zzb.zzb_2 readField3 = SafeParcelReader.createParcelable(parcel, header, zzcuf.zzb.zzb_2.CREATOR);
                    presentFields.add(Integer.valueOf(3));
                    field3 = readField3;
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    presentFields.add(Integer.valueOf(4));
            }
        }
        // A position beyond end throws ParcelException rather than returning a partial object.
        if (parcel.dataPosition() != end) {
            throw new ParcelException("Overread allowed size end=" + end, parcel);
        }
        // Arguments follow field numbers 1 to 4, so the two ints sit first and last around the two
        // nested values.
        zzcuf.zzb result = new zzcuf.zzb(presentFields, field1, field2, field3, field4);
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzcuf.zzb[size];
    }
}
