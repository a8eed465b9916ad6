/*
 * Rebuilds a ComparisonFilter from a safe parcel, reading the operator at id 1 and the metadata
 * bundle at id 2, the layout that ComparisonFilter.writeToParcel produces.
 */
package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ComparisonFilterCreator implements Parcelable.Creator<ComparisonFilter> {
    @Override
    public final ComparisonFilter createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        MetadataBundle metadataBundle = null;
        Operator operator = null;
        // Either field may be absent and then stays null; a repeated id keeps the last value read,
        // and unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    operator = SafeParcelReader.createParcelable(parcel, readInt, Operator.CREATOR);
                    break;
                case 2:
                    metadataBundle = SafeParcelReader.createParcelable(parcel, readInt, MetadataBundle.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The package-private constructor resolves the metadata field from the bundle here.
        return new ComparisonFilter(operator, metadataBundle);
    }

    @Override
    public final ComparisonFilter[] newArray(int i) {
        return new ComparisonFilter[i];
    }
}
