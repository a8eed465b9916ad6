/*
 * Rebuilds a ContentsRequest from a parcel by reading tagged fields until the end offset taken
 * from the object header, so fields may arrive in any order and any field that is absent keeps its
 * default.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.ParcelableContents;

public final class ContentsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults when a field is missing: null contents, a null Boolean rather than false, and
        // flags 0.
        ParcelableContents parcelableContents = null;
        Boolean bool = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id; the full header is still passed to
            // each read call.
            switch (65535 & header) {
                case 2:
                    parcelableContents = SafeParcelReader.createParcelable(parcel, header, ParcelableContents.CREATOR);
                    break;
                case 3:
                    bool = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids other than 2 to 4 are skipped, so parcels with added fields still load.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ContentsRequest(parcelableContents, bool, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ContentsRequest[i];
    }
}
