/*
 * Reads a TransferProgressOptions back from a parcel. Field 2 supplies the type, other ids are
 * skipped, and ensureAtEnd checks that reading stopped at the end the header announced.
 */
package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class TransferProgressOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent, so an object with no fields decodes as type 0.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TransferProgressOptions(i);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TransferProgressOptions[size];
    }
}
