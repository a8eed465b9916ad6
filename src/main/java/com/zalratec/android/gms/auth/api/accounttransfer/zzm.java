package com.zalratec.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * The details of an account transfer the service reports with a status. No caller reads its fields; they are
 * kept as received.
 */
public final class zzm extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<zzm> CREATOR = new OpaqueSafeParcelable.Creator<>(zzm.class, zzm::new);

    private zzm(Parcel in) {
        super(in);
    }
}
