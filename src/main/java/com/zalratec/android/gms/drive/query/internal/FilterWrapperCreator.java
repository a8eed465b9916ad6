/*
 * Rebuilds a FilterWrapper from a parcel written by FilterWrapper.writeToParcel. It reads field
 * headers until the object's end position, keeps the FilterHolder from field 1 and skips every
 * other field.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class FilterWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        FilterHolder filterHolder = null;
        while (parcel.dataPosition() < readHeader) {
            FilterHolder filterHolder2;
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header int pick the field id, but the full header int is
            // passed on to the reader calls.
            switch (65535 & readInt) {
                case 1:
                    filterHolder2 = SafeParcelReader.createParcelable(parcel, readInt, FilterHolder.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    // An unknown field keeps the holder read so far. If field 1 repeats, the last
                    // one wins. If it is absent, the wrapper is built with a null holder.
                    filterHolder2 = filterHolder;
                    break;
            }
            filterHolder = filterHolder2;
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new FilterWrapper(filterHolder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FilterWrapper[i];
    }
}
