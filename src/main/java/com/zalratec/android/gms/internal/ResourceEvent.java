package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 9; the client reads it and drops it.
 */
public final class ResourceEvent extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<ResourceEvent> CREATOR = new Creator<>(ResourceEvent.class, ResourceEvent::new);

    private ResourceEvent(Parcel in) {
        super(in);
    }
}
