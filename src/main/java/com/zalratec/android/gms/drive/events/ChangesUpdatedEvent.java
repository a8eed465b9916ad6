package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * An event of type 8 (type 8); the client reads no fields of it.
 */
public final class ChangesUpdatedEvent extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<ChangesUpdatedEvent> CREATOR = new OpaqueSafeParcelable.Creator<>(ChangesUpdatedEvent.class, ChangesUpdatedEvent::new);

    private ChangesUpdatedEvent(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 8;
    }
}
