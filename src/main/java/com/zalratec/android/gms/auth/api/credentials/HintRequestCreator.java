/*
 * Rebuilds a HintRequest from a tagged-field parcel. It reads a nested CredentialPickerConfig
 * through that type's CREATOR, three booleans, a string array, two strings and an int under id
 * 1000. Unknown ids are skipped, and any field absent from the parcel reaches the constructor as
 * null, false or 0.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class HintRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] strArr = null;
        boolean z = false;
        boolean z2 = false;
        CredentialPickerConfig credentialPickerConfig = null;
        String str2 = null;
        boolean z3 = false;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    // Id 1 is a nested object, so all of its contents are read here before the
                    // loop takes the next header.
                    credentialPickerConfig = SafeParcelReader.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR);
                    break;
                case 2:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    strArr = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is 1000, then ids 1 through 7. Note that z3 holds id 2 and z2 holds id
        // 3, so the local names do not follow id order.
        return new HintRequest(i, credentialPickerConfig, z3, z2, strArr, z, str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new HintRequest[i];
    }
}
