package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a AccountTypeInfo from its parcel. Field 1 is the version and field 2 the account type. Unknown
 * field ids are skipped, so a parcel with extra fields still reads.
 */
public final class AccountTypeInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String accountType = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of a field header hold the field id
            switch (0xffff & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    accountType = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A field missing from the parcel keeps its default, 0 or null, when the constructor is
        // called.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountTypeInfo(versionCode, accountType);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AccountTypeInfo[size];
    }
}
