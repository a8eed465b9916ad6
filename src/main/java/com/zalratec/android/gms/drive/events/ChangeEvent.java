package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * A change to a resource, as an event listener hears of it (type 1); the client reads no fields of it.
 */
public final class ChangeEvent extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<ChangeEvent> CREATOR = new OpaqueSafeParcelable.Creator<>(ChangeEvent.class, ChangeEvent::new);

    public ChangeEvent() {
    }

    private ChangeEvent(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 1;
    }
}
