/*
 * Reads an EmptyRequest by skipping every field inside the object's bounds, so a parcel that
 * carries extra fields still yields a new EmptyRequest.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a EmptyRequest: an object with no fields of its own. */
public final class EmptyRequestCreator implements Parcelable.Creator<EmptyRequest> {
    @Override
    public final EmptyRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        // This checks that the read position ended exactly at the bound taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmptyRequest();
    }

    @Override
    public final EmptyRequest[] newArray(int size) {
        return new EmptyRequest[size];
    }
}
