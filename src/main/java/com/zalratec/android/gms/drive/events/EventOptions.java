package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * The event options an event subscription carries (field 4); the client reads no fields of them.
 */
public final class EventOptions extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<EventOptions> CREATOR = new OpaqueSafeParcelable.Creator<>(EventOptions.class, EventOptions::new);

    private EventOptions(Parcel in) {
        super(in);
    }
}
