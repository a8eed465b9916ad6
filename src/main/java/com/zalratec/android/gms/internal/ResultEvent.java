package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 22; the client reads it and drops it.
 */
public final class ResultEvent extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<ResultEvent> CREATOR = new Creator<>(ResultEvent.class, ResultEvent::new);

    private ResultEvent(Parcel in) {
        super(in);
    }
}
