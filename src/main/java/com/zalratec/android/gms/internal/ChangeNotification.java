package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 8; the client reads no fields of it.
 */
public final class ChangeNotification extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<ChangeNotification> CREATOR = new Creator<>(ChangeNotification.class, ChangeNotification::new);

    private ChangeNotification(Parcel in) {
        super(in);
    }
}
