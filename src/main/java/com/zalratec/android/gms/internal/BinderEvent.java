package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 11; the client reads it and drops it.
 */
public final class BinderEvent extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<BinderEvent> CREATOR = new Creator<>(BinderEvent.class, BinderEvent::new);

    private BinderEvent(Parcel in) {
        super(in);
    }
}
