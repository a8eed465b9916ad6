package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * An event of type 3 (type 3); the client reads no fields of it.
 */
public final class ChangesRemovedEvent extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<ChangesRemovedEvent> CREATOR = new OpaqueSafeParcelable.Creator<>(ChangesRemovedEvent.class, ChangesRemovedEvent::new);

    private ChangesRemovedEvent(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 3;
    }
}
