package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * An event of type 8 (type 8); the client reads no fields of it.
 */
public final class zzn extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<zzn> CREATOR = new OpaqueSafeParcelable.Creator<>(zzn.class, zzn::new);

    private zzn(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 8;
    }
}
