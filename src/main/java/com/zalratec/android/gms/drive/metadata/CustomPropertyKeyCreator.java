/*
 * Builds a CustomPropertyKey from a safe-parcel by collecting field 2 as a String and field 3 as
 * an int, then calling the two-argument constructor.
 */
package com.zalratec.android.gms.drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class CustomPropertyKeyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults hold for absent fields: a parcel with only field 2 yields that string with 0,
        // and a parcel with neither field yields null and 0. Unknown ids are skipped.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CustomPropertyKey(str, i);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CustomPropertyKey[size];
    }
}
