package com.zalratec.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.OpaqueSafeParcelable;

/**
 * The lock-screen facts of the device an account transfer runs from. No caller reads its fields; they are
 * kept as received.
 */
public final class DeviceMetaData extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<DeviceMetaData> CREATOR = new OpaqueSafeParcelable.Creator<>(DeviceMetaData.class, DeviceMetaData::new);

    private DeviceMetaData(Parcel in) {
        super(in);
    }
}
