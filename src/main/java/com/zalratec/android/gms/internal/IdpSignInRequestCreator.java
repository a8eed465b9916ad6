/*
 * Rebuilds an IdpSignInRequest from a parcel written by IdpSignInRequest.writeToParcel.
 * createFromParcel reads the object header to get an end bound, then loops over field headers and
 * stores each value by id in a local. Finally it passes all ten locals to the package-private
 * constructor in id order.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a IdpSignInRequest: ids 2 to 9 are strings, and 10 and 11 are booleans, the same ids used by
 * IdpSignInRequest.writeToParcel.
 */
public final class IdpSignInRequestCreator implements Parcelable.Creator {

    public IdpSignInRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds both the read loop and the final ensureAtEnd check.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String field9 = null;
        String field8 = null;
        String field7 = null;
        String field6 = null;
        String field5 = null;
        String field4 = null;
        String field3 = null;
        String field2 = null;
        // Absent booleans stay false, unlike the true defaults set by IdpSignInRequest's public constructors.
        boolean field10 = false;
        boolean field11 = false;
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            // The low 16 bits of the header int select the field, and the full header j goes to
            // each reader call; for example, a header whose low bits are 10 routes to readBoolean.
            // If an id appears twice, the later value overwrites the earlier one.
            switch (0xffff & j) {
            case 2: // '\002'
                field2 = SafeParcelReader.createString(parcel, j);
                break;

            case 3: // '\003'
                field3 = SafeParcelReader.createString(parcel, j);
                break;

            case 4: // '\004'
                field4 = SafeParcelReader.createString(parcel, j);
                break;

            case 5: // '\005'
                field5 = SafeParcelReader.createString(parcel, j);
                break;

            case 6: // '\006'
                field6 = SafeParcelReader.createString(parcel, j);
                break;

            case 7: // '\007'
                field7 = SafeParcelReader.createString(parcel, j);
                break;

            case 8: // '\b'
                field8 = SafeParcelReader.createString(parcel, j);
                break;

            case 9: // '\t'
                field9 = SafeParcelReader.createString(parcel, j);
                break;

            case 10: // '\n'
                field10 = SafeParcelReader.readBoolean(parcel, j);
                break;

            case 11: // '\013'
                field11 = SafeParcelReader.readBoolean(parcel, j);
                break;

            // Ids outside 2 to 11 go to SafeParcelReader.skipUnknownField instead of being stored.
            default:
                SafeParcelReader.skipUnknownField(parcel, j);
                break;
            }
        }
        // Runs once the position reaches the bound, checking the read ended exactly at this
        // object's end.
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Arguments must follow the constructor's parameter order, ids 2 through 11. Swapping two
        // of the string locals would still compile but would silently swap fields.
        return new IdpSignInRequest(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IdpSignInRequest[i];
    }
}
