/*
 * Turns a Parcel back into a DriveId. It reads field headers until the end offset from
 * validateObjectHeader, then checks that it stopped exactly there. Each field it finds overrides a
 * default set before the loop.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

/**
 * Reads DriveId fields: 2 resourceId, 3 localId, 4 instanceId, 5 resourceType. Unknown ids go to
 * SafeParcelReader.skipUnknownField.
 */
public final class DriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        long localId = 0L;
        long instanceId = 0L;
        // Stays null when field 2 is absent.
        String resourceId = null;
        // Unlike the other fields, resourceType starts at -1 rather than 0, so a parcel without
        // field 5 gives a DriveId with type -1.
        int resourceType = -1;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Fields may come in any order. If an id repeats, the last value read wins.
            switch (0xFFFF & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2:
                    resourceId = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    localId = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 4:
                    instanceId = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 5:
                    resourceType = SafeParcelReader.readInt(parcel, header);
                    continue;
            }
        }
        // Fails if the fields read do not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the values in the order resourceId, localId, instanceId,
        // resourceType, which is not the order of the field ids.
        return new DriveId(resourceId, localId, instanceId, resourceType);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new DriveId[n];
    }
}
