/*
 * Reads a zzatu back from a parcel by walking field headers up to the end taken from the object
 * header. Field 1 sets the version, field 2 the account type and field 3 the int, and any other id
 * is skipped. A missing field keeps its default of 0 or null.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzatv implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountType = null;
        int index = 0;
        while (parcel.dataPosition() < end) {
            // Each read moves the position forward, so the loop stops once every field up to end
            // has been consumed.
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
                    index = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The version read from field 1 reaches the constructor, which does not store it.
        return new zzatu(version, accountType, index);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzatu[size];
    }
}
