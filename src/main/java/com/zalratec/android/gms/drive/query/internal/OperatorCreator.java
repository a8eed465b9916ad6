/*
 * Reads an Operator back from a parcel written by Operator.writeToParcel. It takes the tag string
 * from field 1, skips any other field and builds a new Operator with that tag.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class OperatorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < readHeader) {
            String createString;
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    createString = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    // Unknown fields leave the tag unchanged, and a repeated field 1 keeps the
                    // last string. A missing field 1 yields an Operator with a null tag, which
                    // equals only other null-tag operators.
                    createString = str;
                    break;
            }
            str = createString;
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new Operator(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Operator[i];
    }
}
