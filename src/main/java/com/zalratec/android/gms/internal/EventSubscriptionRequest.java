/*
 * Safe-parcel subscription request naming a DriveId with an int priority and three optional
 * objects, written as fields 2 to 6 and read back by EventSubscriptionRequestCreator into the
 * package-private constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.events.EventOptions;
import com.zalratec.android.gms.drive.events.SpaceListEvent;
import com.zalratec.android.gms.drive.events.TransferProgressOptions;

public final class EventSubscriptionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventSubscriptionRequest> CREATOR = new EventSubscriptionRequestCreator();
    /**
     * Package-private so other classes in this package can read the id and priority directly.
     */
    final DriveId driveId;
    final int priority;
    private SpaceListEvent eventFilter;
    private EventOptions eventHandler;
    private TransferProgressOptions eventSink;

    public EventSubscriptionRequest(int i, DriveId driveId) {
        // checkNotNull makes a null id fail at construction; priority is always 1 here and the
        // three optional objects start null.
        this(Preconditions.checkNotNull(driveId), 1, null, null, null);
    }

    EventSubscriptionRequest(DriveId driveId, int i, EventOptions eventOptions, SpaceListEvent spaceListEvent, TransferProgressOptions transferProgressOptions) {
        this.driveId = driveId;
        this.priority = i;
        this.eventHandler = eventOptions;
        this.eventFilter = spaceListEvent;
        this.eventSink = transferProgressOptions;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 2 to 6 must match the cases in EventSubscriptionRequestCreator, where field 4
        // is EventOptions, 5 SpaceListEvent and 6 TransferProgressOptions.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.driveId, i, false);
        SafeParcelWriter.writeInt(parcel, 3, this.priority);
        SafeParcelWriter.writeParcelable(parcel, 4, this.eventHandler, i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.eventFilter, i, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.eventSink, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
