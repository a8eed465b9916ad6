/*
 * Rebuilds a ProxyRequest from a tagged-field parcel. It reads a string, two ints, a long, a byte
 * array and a Bundle. Unknown ids are skipped, and absent fields stay null or 0 until the
 * constructor call.
 */
package com.zalratec.android.gms.auth.api.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class ProxyRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long j = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bArr = null;
        Bundle bundle = null;
        String str = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    // Id 3 is the only long in this object, and it becomes the fourth constructor
                    // argument.
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 5:
                    // The byte array at id 4 and the Bundle at id 5 stay null when the parcel
                    // lacks them.
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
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
        // Argument order is field 1000, then ids 1 through 5. Here i holds field 1000 and i2 holds
        // id 2.
        return new ProxyRequest(i, str, i2, j, bArr, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProxyRequest[i];
    }
}
