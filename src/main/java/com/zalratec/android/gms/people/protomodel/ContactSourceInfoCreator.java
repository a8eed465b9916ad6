/*
 * Reads a ContactSourceInfoEntity from a safe-parcel stream: field 2 is the source string and
 * field 3 the boxed source type, matching ContactSourceInfoEntity.writeToParcel. Other field
 * numbers are skipped, and a missing field stays null.
 */
package com.zalratec.android.gms.people.protomodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ContactSourceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        Integer num = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    num = SafeParcelReader.readIntegerObject(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ContactSourceInfoEntity(str, num);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives a ContactSourceInfoEntity array whose slots start null, even though the raw
        // Creator type declares Object[].
        return new ContactSourceInfoEntity[i];
    }
}
