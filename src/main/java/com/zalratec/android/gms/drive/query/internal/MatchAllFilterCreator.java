/*
 * Reads a MatchAllFilter back from a parcel: it checks the object header, skips every field inside
 * the object, and returns a new instance.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

/** Reads a MatchAllFilter: an object with no fields of its own. */
public final class MatchAllFilterCreator implements Parcelable.Creator<MatchAllFilter> {
    @Override
    public final MatchAllFilter createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            // Skipping each field by its header keeps the read position in step, so the loop ends
            // at the object's end.
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MatchAllFilter();
    }

    @Override
    public final MatchAllFilter[] newArray(int size) {
        return new MatchAllFilter[size];
    }
}
