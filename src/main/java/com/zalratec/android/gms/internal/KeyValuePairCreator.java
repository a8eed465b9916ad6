/*
 * Rebuilds a KeyValuePair by reading field 2 as the name and field 3 as the value, skipping any
 * other field id until the end position from the header.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValuePairCreator
        implements Parcelable.Creator<KeyValuePair>
{
    @Override
    public final KeyValuePair createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String value = null;
        while (parcel.dataPosition() < end){
            int header = parcel.readInt();
            // Only the low 16 bits identify the field; the full header is passed on to the
            // readers, which need the rest of it.
            int fieldId = 0xffff & header;
            switch (fieldId)
            {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    value = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field absent from the parcel leaves its string null.
        return new KeyValuePair(name, value);
    }

    @Override
    public final KeyValuePair[] newArray(int size)
    {
        return new KeyValuePair[size];
    }
}
