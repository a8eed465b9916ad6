/*
 * Parcelable pair of strings with the same layout as KeyValuePair: name in field 2, value in field
 * 3, inside an object header, read back by NameValuePairCreator.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameValuePair
        extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NameValuePair> CREATOR = new NameValuePairCreator();
    private final String mName;
    private final String mValue;

    public NameValuePair(String name, String value) {
        this.mName = name;
        this.mValue = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned start lets finishObjectHeader record the object's size after both strings.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.mName, false);
        SafeParcelWriter.writeString(out, 3, this.mValue, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
