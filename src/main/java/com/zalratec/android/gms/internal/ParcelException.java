package com.zalratec.android.gms.internal;

import android.os.Parcel;

/**
 * Exception which carries the current position and size of a Parcel in its message.
 */
public final class ParcelException extends RuntimeException {
    public ParcelException(String msg, Parcel parcel) {
        // For example, "Bad field." gives "Bad field. Parcel: pos=12 size=40"; a null parcel
        // throws here.
        super(msg + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
