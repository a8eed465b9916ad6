/*
 * Builds a SignInButtonOptions from a parcel by walking field headers from the object header to
 * its end and matching each id to the version code, one of the two int values or the Scope array.
 * The values then go to the package-private four-argument constructor. That constructor keeps the
 * version read from the parcel, whereas the public one always passes 1.
 */
package com.zalratec.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.internal.SafeParcelReader;

/**
 * Reads SignInButtonOptions parcels. Id 4 holds the Scope array, which stays null when absent.
 */
public final class SignInButtonOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SignInButtonOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        // A parcel lacking id 2 or 3 leaves the matching value at 0.
        int firstValue = 0;
        int secondValue = 0;
        Scope[] scopes = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    firstValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    secondValue = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    // Scope.CREATOR rebuilds each element of the array.
                    scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInButtonOptions(versionCode, firstValue, secondValue, scopes);
    }
}
