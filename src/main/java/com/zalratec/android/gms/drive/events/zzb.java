package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * An event of type 4 (type 4); the client reads no fields of it.
 */
public final class zzb extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<zzb> CREATOR = new OpaqueSafeParcelable.Creator<>(zzb.class, zzb::new);

    private zzb(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 4;
    }
}
