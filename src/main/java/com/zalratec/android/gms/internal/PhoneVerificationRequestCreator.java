/*
 * Rebuilds a PhoneVerificationRequest from a parcel. It reads the object header's end bound and
 * loops over field headers, sending each id to its typed reader. It then checks that reading
 * stopped at the bound and calls the four-argument constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a PhoneVerificationRequest: id 1 is a string, 2 a long, 3 a boolean and 4 a string.
 */
public final class PhoneVerificationRequestCreator implements Parcelable.Creator {

    public PhoneVerificationRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        // Absent fields keep these defaults: null for the strings, 0 for the long and false for
        // the boolean.
        long field2 = 0L;
        boolean field3 = false;
        String field4 = null;
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            switch (0xffff & j) {
            case 1: // '\001'
                field1 = SafeParcelReader.createString(parcel, j);
                break;

            case 2: // '\002'
                field2 = SafeParcelReader.readLong(parcel, j);
                break;

            case 3: // '\003'
                field3 = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 4: // '\004'
                field4 = SafeParcelReader.createString(parcel, j);
                break;

            // Unknown ids, such as 5, are skipped so the loop can go on to the next header.
            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Arguments follow id order 1 to 4, matching the constructor's parameters.
        return new PhoneVerificationRequest(field1, field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PhoneVerificationRequest[i];
    }
}
