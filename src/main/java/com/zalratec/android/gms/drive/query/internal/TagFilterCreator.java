/*
 * Rebuilds a TagFilter from a safe parcel whose only known field, id 1, is the tag string.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class TagFilterCreator implements Parcelable.Creator<TagFilter> {
    @Override
    public final TagFilter createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Other ids are skipped; a missing id 1 leaves the tag null, and a repeated one keeps the
        // last value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The tag string is passed to TagFilter exactly as it was read.
        return new TagFilter(str);
    }

    @Override
    public final TagFilter[] newArray(int i) {
        return new TagFilter[i];
    }
}
