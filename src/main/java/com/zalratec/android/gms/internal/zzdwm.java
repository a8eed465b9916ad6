package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a zzdwl. The header's low 16 bits give the field id, 2 to 4.
 */
public final class zzdwm implements Parcelable.Creator {

    public zzdwm() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = zzbek.zzd(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        // Reads until the bound from zzbek.zzd. Absent ids stay null, and other ids go to
        // zzbek.zzb.
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            switch (0xffff & j) {
            case 2: // '\002'
                field2 = zzbek.zzq(parcel, j);
                break;

            case 3: // '\003'
                field3 = zzbek.zzq(parcel, j);
                break;

            case 4: // '\004'
                field4 = zzbek.zzq(parcel, j);
                break;

            default:
                zzbek.zzb(parcel, j);
                break;
            }
        }
        // The same bound is handed to zzbek.zzaf once reading ends.
        zzbek.zzaf(parcel, i);
        return new zzdwl(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdwl[i];
    }
}
