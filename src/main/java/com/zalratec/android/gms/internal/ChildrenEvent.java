package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 20; the client reads it and drops it.
 */
public final class ChildrenEvent extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<ChildrenEvent> CREATOR = new Creator<>(ChildrenEvent.class, ChildrenEvent::new);

    private ChildrenEvent(Parcel in) {
        super(in);
    }
}
