/*
 * Rebuilds a FieldPresentFilter from a safe parcel in which id 1 holds the metadata bundle written
 * by FieldPresentFilter.writeToParcel.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class FieldPresentFilterCreator implements Parcelable.Creator<FieldPresentFilter> {
    @Override
    public final FieldPresentFilter createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        MetadataBundle metadataBundle = null;
        // Other ids are skipped; a missing id 1 leaves the bundle null, and a repeated one keeps
        // the last copy.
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
        // The constructor resolves the tested field from the bundle, so nothing else needs to be
        // read.
        return new FieldPresentFilter(metadataBundle);
    }

    @Override
    public final FieldPresentFilter[] newArray(int i) {
        return new FieldPresentFilter[i];
    }
}
