/*
 * Decodes a CustomProperty from a safe-parcel. Field 2 holds the key, decoded by
 * CustomPropertyKey.CREATOR, field 3 holds the value string, and other ids are skipped until the
 * header's end offset.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.CustomPropertyKey;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class CustomPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Both start null. An absent field 3 just gives a null value, but an absent field 2 leaves
        // the key null, and the CustomProperty constructor's non-null check then rejects it.
        CustomPropertyKey customPropertyKey = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    customPropertyKey = SafeParcelReader.createParcelable(parcel, readInt, CustomPropertyKey.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CustomProperty(customPropertyKey, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CustomProperty[size];
    }
}
