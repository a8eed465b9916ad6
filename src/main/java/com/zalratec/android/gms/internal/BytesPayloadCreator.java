/*
 * Rebuilds a BytesPayload from a parcel by walking the fields inside the object header, keeping
 * field 2 as the payload and skipping every other field id.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class BytesPayloadCreator
        implements Parcelable.Creator<BytesPayload>
{
    @Override
    public final BytesPayload createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] payload = null;
        // Reads fields until the position reaches the end given by the header; the low 16 bits of
        // each field header are the field id.
        while (parcel.dataPosition() < end){
            int header = parcel.readInt();
            int fieldId = 0xffff & header;
            switch (fieldId)
            {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    payload = SafeParcelReader.createByteArray(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appears, the payload stays null.
        return new BytesPayload(payload);
    }

    @Override
    public final BytesPayload[] newArray(int size)
    {
        return new BytesPayload[size];
    }
}
