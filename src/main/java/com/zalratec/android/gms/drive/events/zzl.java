package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * An event of type 3 (type 3); the client reads no fields of it.
 */
public final class zzl extends OpaqueSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<zzl> CREATOR = new OpaqueSafeParcelable.Creator<>(zzl.class, zzl::new);

    private zzl(Parcel in) {
        super(in);
    }

    @Override
    public final int getType() {
        return 3;
    }
}
