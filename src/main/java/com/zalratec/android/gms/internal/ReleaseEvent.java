package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 16; the client reads it and drops it.
 */
public final class ReleaseEvent extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<ReleaseEvent> CREATOR = new Creator<>(ReleaseEvent.class, ReleaseEvent::new);

    private ReleaseEvent(Parcel in) {
        super(in);
    }
}
