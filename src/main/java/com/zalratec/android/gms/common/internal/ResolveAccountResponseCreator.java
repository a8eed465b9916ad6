/*
 * Builds a ResolveAccountResponse from a parcel. It reads the object header to learn where the
 * object ends, then reads field headers until that point. Each header's id selects a typed read of
 * the version code, binder, ConnectionResult or one of two booleans, and the values go to the
 * five-argument constructor in that order.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.internal.SafeParcelReader;

/**
 * Rebuilds a ResolveAccountResponse. Field ids 1 to 5 must stay in step with the ids its writer uses.
 */
public final class ResolveAccountResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults, so a parcel holding only id 1 yields
        // a null binder, a null result and two false flags.
        int versionCode = 0;
        IBinder binder = null;
        ConnectionResult connectionResult = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            // The whole header int, not just its id, is passed on to each SafeParcelReader call.
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                case 4:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                // Unknown ids go to skipUnknownField and are not stored, so extra fields do not
                // stop the loop.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountResponse(versionCode, binder, connectionResult, firstFlag, secondFlag);
    }
}
