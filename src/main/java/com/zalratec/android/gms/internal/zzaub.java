/*
 * Reads a zzaua back by walking field headers up to the end taken from the object header. Field 1
 * is the version, field 2 the account type and field 3 the PendingIntent, and any other id is
 * skipped, so a parcel with extra fields still reads. A missing field stays 0 or null.
 */
package com.zalratec.android.gms.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzaub implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountType = null;
        int version = 0;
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
                    // Field 3 is rebuilt through PendingIntent.CREATOR, matching the
                    // writeParcelable call in zzaua.
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A parcel missing field 2 or field 3 passes null into the constructor's
        // Preconditions.checkNotNull calls.
        return new zzaua(version, accountType, pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzaua[size];
    }
}
