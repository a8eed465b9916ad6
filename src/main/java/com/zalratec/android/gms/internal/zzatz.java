/*
 * Reads a zzaty back by walking field headers up to the end taken from the object header. Field 1
 * is the version, field 2 the account type and field 3 the byte array, and any other id is
 * skipped. A missing field leaves its variable at 0 or null for the constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzatz implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        byte[] data = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String accountType = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of a field header hold the field id
            switch (0xffff & header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    accountType = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // A parcel without field 3 leaves data null, and the constructor then passes
                    // it to Preconditions.checkNotNull.
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The version read here is handed to the constructor, which does not store it.
        return new zzaty(version, accountType, data);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzaty[size];
    }
}
