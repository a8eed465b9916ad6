package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reader for zzdwd; it matches each field by the id in the low 16 bits of its header int.
 */
public final class zzdwe implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = zzbek.zzd(parcel);
        // When an id is absent its default stays: null strings, false flags, 0 for both
        // timestamps, and a null list that the constructor replaces.
        String localId = null;
        String email = null;
        boolean emailVerified = false;
        String displayName = null;
        String photoUrl = null;
        zzdwj providerUserInfoList = null;
        String tenantId = null;
        String phoneNumber = null;
        long creationTimestamp = 0;
        long lastSignInTimestamp = 0;
        boolean newUser = false;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The mask keeps the id only. For example, 0x0010000A gives id 10.
            switch (65535 & readInt) {
                case 2:
                    localId = zzbek.zzq(parcel, readInt);
                    break;
                case 3:
                    email = zzbek.zzq(parcel, readInt);
                    break;
                case 4:
                    emailVerified = zzbek.zzc(parcel, readInt);
                    break;
                case 5:
                    displayName = zzbek.zzq(parcel, readInt);
                    break;
                case 6:
                    photoUrl = zzbek.zzq(parcel, readInt);
                    break;
                case 7:
                    providerUserInfoList = zzbek.zza(parcel, readInt, zzdwj.CREATOR);
                    break;
                case 8:
                    tenantId = zzbek.zzq(parcel, readInt);
                    break;
                case 9:
                    phoneNumber = zzbek.zzq(parcel, readInt);
                    break;
                case 10:
                    creationTimestamp = zzbek.zzi(parcel, readInt);
                    break;
                case 11:
                    lastSignInTimestamp = zzbek.zzi(parcel, readInt);
                    break;
                case 12:
                    newUser = zzbek.zzc(parcel, readInt);
                    break;
                default:
                    // Ids not listed here go to zzbek.zzb.
                    zzbek.zzb(parcel, readInt);
                    break;
            }
        }
        zzbek.zzaf(parcel, readHeader);
        // The argument order must follow the constructor, not the id order. These happen to line
        // up.
        return new zzdwd(localId, email, emailVerified, displayName, photoUrl, providerUserInfoList, tenantId, phoneNumber, creationTimestamp, lastSignInTimestamp, newUser);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdwd[size];
    }
}
