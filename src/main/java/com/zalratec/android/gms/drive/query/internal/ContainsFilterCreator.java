/*
 * Rebuilds a ContainsFilter from a safe parcel whose only known field, id 1, is the metadata
 * bundle written by ContainsFilter.writeToParcel.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ContainsFilterCreator implements Parcelable.Creator<ContainsFilter> {
    @Override
    public final ContainsFilter createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        MetadataBundle metadataBundle = null;
        // Other ids are skipped; if id 1 is missing the bundle stays null, and if it is repeated
        // the last copy wins.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    metadataBundle = SafeParcelReader.createParcelable(parcel, readInt, MetadataBundle.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Construction resolves the element field from this bundle.
        return new ContainsFilter(metadataBundle);
    }

    @Override
    public final ContainsFilter[] newArray(int i) {
        return new ContainsFilter[i];
    }
}
