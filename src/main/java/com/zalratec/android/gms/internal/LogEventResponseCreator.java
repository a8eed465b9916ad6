/*
 * Rebuilds a LogEventResponse from a SafeParcel-layout parcel. It reads field 1 as a boolean and
 * field 2 as a long, and passes any other field id to skipUnknownField. After the loop it checks
 * that the position ended exactly at the object's end, then builds the response.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class LogEventResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int length) {
        return new LogEventResponse[length];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int beginHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields default to 0 and false.
        long value = 0L;
        boolean flag = false;
        int header;
        while (parcel.dataPosition() < beginHeader) {
            header = parcel.readInt();
            switch (0xFFFF & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                case 2:
                    value = SafeParcelReader.readLong(parcel, header);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, beginHeader);
        return new LogEventResponse(flag, value);
    }
}
