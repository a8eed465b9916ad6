/*
 * Rebuilds a Scope from a SafeParcel stream. validateObjectHeader returns the end offset of the
 * object. Each field header's low 16 bits give its field id: field 1 is read as an int and field 2
 * as a string. Unknown ids are skipped, and absent fields keep 0 and null.
 */
package com.zalratec.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // For example, a header of 0x00080002 masks to 2, so the string reader is used.
            switch (65535 & readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Scope(i, str);
    }

    @Override
    public final Object[] newArray(int i) {

        // Returns an array of the requested length with every slot null.
        return new Scope[i];
    }
}
