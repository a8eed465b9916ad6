/*
 * Rebuilds an Envelope from a safe-parcel encoded Parcel. It validates the object header to find
 * the end offset, reads fields by id until that offset, and skips unknown ids so that extra fields
 * do not break reading.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class EnvelopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        Parcel data = null;
        // Fields absent from the parcel keep these defaults, 0 and null.
        PayloadInfo payloadInfo = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (0xFFFF & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    data = SafeParcelReader.createParcel(parcel, header);
                    continue;
                // Id 3 leaves the switch and reaches the read below, while every other case
                // continues the loop.
                case 3:
            }
            payloadInfo = SafeParcelReader.createParcelable(parcel, header, PayloadInfo.CREATOR);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Envelope(intValue, data, payloadInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Envelope[size];
    }
}
