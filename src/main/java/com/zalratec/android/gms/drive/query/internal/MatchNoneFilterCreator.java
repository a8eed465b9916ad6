/*
 * Reads a MatchNoneFilter back: it validates the header, steps past any fields in the object, and
 * returns a fresh instance.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

/** Reads a MatchNoneFilter: an object with no fields of its own. */
public final class MatchNoneFilterCreator implements Parcelable.Creator<MatchNoneFilter> {
    @Override
    public final MatchNoneFilter createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        // Checks that reading stopped exactly at the end position that validateObjectHeader gave,
        // before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MatchNoneFilter();
    }

    @Override
    public final MatchNoneFilter[] newArray(int size) {
        return new MatchNoneFilter[size];
    }
}
