/*
 * Rebuilds a ProxyResponse from a tagged-field parcel. It reads two ints, a PendingIntent decoded
 * by its CREATOR, a Bundle, a byte array and an int under id 1000. Unknown ids are skipped, and
 * absent fields stay null or 0.
 */
package com.zalratec.android.gms.auth.api.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ProxyResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent pendingIntent = null;
        byte[] bArr = null;
        Bundle bundle = null;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    // The platform's PendingIntent.CREATOR decodes this field, so it arrives as a
                    // PendingIntent object rather than raw bytes.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 5:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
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
        // Constructor order is field 1000, then ids 1 through 5, with the id 4 Bundle ahead of the
        // id 5 byte array. ProxyRequest uses the reverse ids: id 4 for bytes and id 5 for the
        // Bundle.
        return new ProxyResponse(i, i2, pendingIntent, i3, bundle, bArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProxyResponse[i];
    }
}
