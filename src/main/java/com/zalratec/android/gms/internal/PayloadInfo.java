/*
 * A payload description whose safe-parcel fields are kept unread and written back unchanged.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes the payload an Envelope carries.
 */
public final class PayloadInfo extends OpaqueSafeParcelable {
    /**
     * The creator hands the parcel to the private constructor, so instances are made only by
     * reading a parcel.
     */
    public static final Parcelable.Creator<PayloadInfo> CREATOR = new Creator<>(PayloadInfo.class, PayloadInfo::new);

    private PayloadInfo(Parcel in) {
        super(in);
    }
}
