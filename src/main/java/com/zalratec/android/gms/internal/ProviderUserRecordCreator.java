package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ProviderUserRecord from a parcel. The low 16 bits of each header int pick which of six string
 * fields, ids 2 to 7, the value goes into.
 */
public final class ProviderUserRecordCreator implements Parcelable.Creator {

    public ProviderUserRecordCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String field7 = null;
        String field6 = null;
        String field5 = null;
        String field4 = null;
        String field3 = null;
        String field2 = null;
        // Ids that never appear leave their field null; unlisted ids go to SafeParcelReader.skipUnknownField instead of
        // being stored.
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            switch (0xffff & j) {
            case 2: // '\002'
                field2 = SafeParcelReader.createString(parcel, j);
                break;

            case 3: // '\003'
                field3 = SafeParcelReader.createString(parcel, j);
                break;

            case 4: // '\004'
                field4 = SafeParcelReader.createString(parcel, j);
                break;

            case 5: // '\005'
                field5 = SafeParcelReader.createString(parcel, j);
                break;

            case 6: // '\006'
                field6 = SafeParcelReader.createString(parcel, j);
                break;

            case 7: // '\007'
                field7 = SafeParcelReader.createString(parcel, j);
                break;

            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Values are passed in id order, 2 through 7.
        return new ProviderUserRecord(field2, field3, field4, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderUserRecord[i];
    }
}
