/*
 * Rebuilds a CredentialPickerConfig from a tagged-field parcel. Ids 1 to 3 are booleans, id 4 is
 * an int and id 1000 is a separate int. Any other id is skipped, and fields missing from the
 * parcel stay false or 0.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i2 = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    z4 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 1000:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 1000 goes to the constructor first, followed by ids 1, 2, 3 and 4 in that order.
        // The three booleans share a type, so reordering these arguments would still compile and
        // silently swap them.
        return new CredentialPickerConfig(i2, z4, z3, z2, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialPickerConfig[i];
    }
}
