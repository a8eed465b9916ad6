/*
 * Rebuilds an IdToken from a tagged-field parcel that holds two strings, ids 1 and 2. Any other id
 * is skipped, and a missing string stays null.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class IdTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Id 1 (str2) is the first constructor argument and id 2 (str) the second, whatever the
        // local names suggest.
        return new IdToken(str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size with every slot null.
        return new IdToken[i];
    }
}
