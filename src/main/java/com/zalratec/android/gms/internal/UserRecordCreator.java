/*
 * Rebuilds a UserRecord from a parcel. It reads the object header to get the end position, then
 * reads header ints one at a time and routes each field to a local by id until that position is
 * reached. After ensureAtEnd, all eleven values go to the UserRecord constructor in the same order
 * as ids 2 to 12.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reader for UserRecord; it matches each field by the id in the low 16 bits of its header int.
 */
public final class UserRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader is where this object ends. The loop below stops as soon as dataPosition
        // reaches it.
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        String localId = null;
        String email = null;
        boolean emailVerified = false;
        String displayName = null;
        String photoUrl = null;
        // If id 7 is absent, this stays null, and the UserRecord constructor turns that into an
        // empty list.
        ProviderUserRecordList providerUserInfoList = null;
        String tenantId = null;
        String phoneNumber = null;
        // When their ids are absent, the timestamps default to 0 and the booleans to false. A
        // parcel without them therefore reads back as 0 and false, not as an error.
        long creationTimestamp = 0;
        long lastSignInTimestamp = 0;
        boolean newUser = false;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The id comes from the low 16 bits. For example, a header int of 131082 is 2 × 65536
            // + 10, so it selects case 10.
            switch (65535 & readInt) {
                case 2:
                    localId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    emailVerified = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    providerUserInfoList = SafeParcelReader.createParcelable(parcel, readInt, ProviderUserRecordList.CREATOR);
                    break;
                case 8:
                    tenantId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    phoneNumber = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    creationTimestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 11:
                    lastSignInTimestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 12:
                    newUser = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Ids not listed here go to SafeParcelReader.skipUnknownField.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // This runs once after the loop, with the same end position that bounded the loop.
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new UserRecord(localId, email, emailVerified, displayName, photoUrl, providerUserInfoList, tenantId, phoneNumber, creationTimestamp, lastSignInTimestamp, newUser);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type is UserRecord, matching what createFromParcel returns.
        return new UserRecord[size];
    }
}
