package com.zalratec.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * The progress of an account transfer the service reports with a status. No caller reads its fields; they are
 * kept as received.
 */
public final class zzu extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<zzu> CREATOR = new OpaqueSafeParcelable.Creator<>(zzu.class, zzu::new);

    private zzu(Parcel in) {
        super(in);
    }
}
