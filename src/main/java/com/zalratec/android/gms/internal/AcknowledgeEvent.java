package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 12; the client reads it and drops it.
 */
public final class AcknowledgeEvent extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<AcknowledgeEvent> CREATOR = new Creator<>(AcknowledgeEvent.class, AcknowledgeEvent::new);

    private AcknowledgeEvent(Parcel in) {
        super(in);
    }
}
