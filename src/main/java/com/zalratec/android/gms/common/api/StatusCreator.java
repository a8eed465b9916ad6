/*
 * Rebuilds a Status from a SafeParcel stream, reading field headers until the end offset returned
 * by validateObjectHeader. Field 1 becomes the second constructor argument, field 2 the message
 * string, and field 3 a PendingIntent via PendingIntent.CREATOR. Field 1000 becomes the first
 * argument. Unknown ids are skipped, so extra fields do not break parsing.
 */
package com.zalratec.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        PendingIntent pendingIntent = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // i and i2 stay 0 and the string and intent stay null when their fields are absent.
        int i = 0;
        int i2 = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field order: field 1000 comes first, then field 1.
        return new Status(i, i2, str, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {

        return new Status[i];
    }
}
