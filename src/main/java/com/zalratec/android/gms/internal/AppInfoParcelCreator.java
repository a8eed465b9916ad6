/*
 * Parcelable creator for AppInfoParcel that rebuilds each instance through its Parcel constructor
 * and allocates typed arrays when needed.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

final class AppInfoParcelCreator implements Parcelable.Creator {
    AppInfoParcelCreator() {
    }

    @Override
    @Deprecated
    public final Object createFromParcel(Parcel parcel) {
        return new AppInfoParcel(parcel);
    }

    @Override
    @Deprecated
    public final Object[] newArray(int i) {
        return new AppInfoParcel[i];
    }
}
