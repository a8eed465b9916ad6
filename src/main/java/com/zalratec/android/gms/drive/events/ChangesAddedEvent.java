package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * An event of type 4 (type 4); the client reads no fields of it.
 */
public final class ChangesAddedEvent extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<ChangesAddedEvent> CREATOR = new OpaqueSafeParcelable.Creator<>(ChangesAddedEvent.class, ChangesAddedEvent::new);

    private ChangesAddedEvent(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 4;
    }
}
