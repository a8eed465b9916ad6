package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dynamic link that waited for the app to be opened, as the service hands it over.
 */
public final class PendingLinkData extends OpaqueSafeParcelable {
    public static final Parcelable.Creator<PendingLinkData> CREATOR = new Creator<>(PendingLinkData.class, PendingLinkData::new);

    private PendingLinkData(Parcel in) {
        super(in);
    }
}
