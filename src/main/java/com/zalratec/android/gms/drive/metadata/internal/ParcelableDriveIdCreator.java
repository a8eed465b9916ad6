/*
 * Rebuilds a ParcelableDriveId from a safe parcel by reading tagged fields until the end position
 * given by the object header.
 */
package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ParcelableDriveIdCreator
        implements Parcelable.Creator{


    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String s = null;
        long l = 0;
        // These defaults are used when a field is absent from the parcel: a null id, sequence
        // number 0 and type -1.
        int j = -1;

        while(parcel.dataPosition() < i) {
            int k = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch(0xffff & k) {
                case 2:
                    s = SafeParcelReader.createString(parcel, k);
                    break;
                case 3:
                    l = SafeParcelReader.readLong(parcel, k);
                    break;
                case 4:
                    j = SafeParcelReader.readInt(parcel, k);
                    break;
                default:
                    // The reader moves past any field id it does not handle and keeps reading the
                    // rest, so extra fields do not stop decoding.
                    SafeParcelReader.skipUnknownField(parcel, k);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, i);
        return new ParcelableDriveId(s, l, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableDriveId[i];
    }
}
