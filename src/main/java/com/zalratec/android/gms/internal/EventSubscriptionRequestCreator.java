/*
 * Rebuilds an EventSubscriptionRequest from a parcel by reading headers until the end offset from
 * the object header, dispatching each on its field id and skipping ids it does not know. Fields
 * can appear in any order; a repeated id overwrites the earlier value, and any that never appear
 * keep their defaults.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.events.EventOptions;
import com.zalratec.android.gms.drive.events.SpaceListEvent;
import com.zalratec.android.gms.drive.events.TransferProgressOptions;

public final class EventSubscriptionRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields give priority 0, not the 1 the public constructor uses, and null for the
        // id and the three objects.
        int i = 0;
        DriveId driveId = null;
        EventOptions eventOptions = null;
        SpaceListEvent spaceListEvent = null;
        TransferProgressOptions transferProgressOptions = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header select the field.
            switch (65535 & header) {
                case 2:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    eventOptions = SafeParcelReader.createParcelable(parcel, header, EventOptions.CREATOR);
                    break;
                case 5:
                    spaceListEvent = SafeParcelReader.createParcelable(parcel, header, SpaceListEvent.CREATOR);
                    break;
                case 6:
                    transferProgressOptions = SafeParcelReader.createParcelable(parcel, header, TransferProgressOptions.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Goes through the package-private constructor, so a missing id yields a request with a
        // null DriveId instead of the checkNotNull failure.
        return new EventSubscriptionRequest(driveId, i, eventOptions, spaceListEvent, transferProgressOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventSubscriptionRequest[i];
    }
}
