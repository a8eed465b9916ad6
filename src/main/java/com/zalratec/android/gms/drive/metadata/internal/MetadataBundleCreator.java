/*
 * Rebuilds a MetadataBundle from a safe-parcel whose field 2 is a Bundle read by
 * SafeParcelReader.createBundle. Unknown ids are skipped, and ensureAtEnd checks that reading
 * stopped at the header's end offset.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class MetadataBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Left null when field 2 is absent, in which case MetadataBundle is built with null.
        Bundle bundle = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MetadataBundle(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MetadataBundle[size];
    }
}
