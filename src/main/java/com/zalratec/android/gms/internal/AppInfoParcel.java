/*
 * Carries three strings (an id, a package and a value) through a Parcel. The Parcel constructor
 * reads them in the same order that writeToParcel writes them.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppInfoParcel implements Parcelable {
    @Deprecated
    public static final Creator<AppInfoParcel> CREATOR = new AppInfoParcelCreator();
    private String appId;
    private String appPackage;
    private String mValue;

    @Deprecated
    public AppInfoParcel() {
    }

    /**
     * The read order must match writeToParcel (id, package, value), or the fields come back
     * swapped.
     */
    @Deprecated
    AppInfoParcel(Parcel parcel) {
        this.appId = parcel.readString();
        this.appPackage = parcel.readString();
        this.mValue = parcel.readString();
    }

    @Override
    @Deprecated
    public final int describeContents() {
        return 0;
    }

    public final String getId() {
        return this.appId;
    }

    public final String getValue() {
        return this.mValue;
    }

    @Override
    @Deprecated
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appId);
        parcel.writeString(this.appPackage);
        parcel.writeString(this.mValue);
    }
}
