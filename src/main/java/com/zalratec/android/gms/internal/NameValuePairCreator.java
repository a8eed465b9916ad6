/*
 * Rebuilds a NameValuePair by reading field 2 as the name and field 3 as the value, skipping other
 * field ids until the end position from the header.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameValuePairCreator
        implements Parcelable.Creator<NameValuePair> {
    @Override
    public final NameValuePair createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String str = null;
        String str2 = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of the header give the field id; the whole header still goes to the
            // reader.
            int fieldId = 0xffff & header;
            switch (fieldId) {
                case 2:
                    str = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Checks that reading stopped at the end position from the header; a missing field leaves
        // its string null.
        SafeParcelReader.ensureAtEnd(in, end);
        return new NameValuePair(str, str2);
    }

    @Override
    public final NameValuePair[] newArray(int size) {
        return new NameValuePair[size];
    }
}
