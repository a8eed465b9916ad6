package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of a plus callback that the client reads and drops (transaction 9).
 */
public final class CallbackPayload extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<CallbackPayload> CREATOR = new Creator<>(CallbackPayload.class, CallbackPayload::new);

    private CallbackPayload(Parcel in) {
        super(in);
    }
}
