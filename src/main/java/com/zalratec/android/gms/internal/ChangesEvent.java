package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 21; the client reads it and drops it.
 */
public final class ChangesEvent extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<ChangesEvent> CREATOR = new Creator<>(ChangesEvent.class, ChangesEvent::new);

    private ChangesEvent(Parcel in) {
        super(in);
    }
}
