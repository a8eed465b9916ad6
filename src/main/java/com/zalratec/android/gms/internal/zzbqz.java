package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value zzbql carries as field 2; the client reads no fields of it.
 */
public final class zzbqz extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<zzbqz> CREATOR = new Creator<>(zzbqz.class, zzbqz::new);

    private zzbqz(Parcel in) {
        super(in);
    }
}
