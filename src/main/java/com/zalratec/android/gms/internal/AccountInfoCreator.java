package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reader for AccountInfo. Fields may come in any order and are matched by the id in the low 16 bits of
 * each header int.
 */
public final class AccountInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stay when an id is absent: null strings, false flags, and a null
        // providerData that the constructor then replaces.
        String token = null;
        boolean registered = false;
        String providerId = null;
        boolean flag = false;
        ProviderIdList providerData = null;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // Masking with 65535 keeps only the id. For example, header 0x00040003 gives id 3.
            switch (65535 & readInt) {
                case 2:
                    token = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    registered = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    providerId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    providerData = SafeParcelReader.createParcelable(parcel, readInt, ProviderIdList.CREATOR);
                    break;
                default:
                    // Ids not listed here go to SafeParcelReader.skipUnknownField instead of being read as a field.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Called after the loop with the end position from zzd.
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new AccountInfo(token, registered, providerId, flag, providerData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountInfo[size];
    }
}
