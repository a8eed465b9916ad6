/*
 * Parcelable pair of strings written as fields 2 and 3 inside an object header and read back by
 * KeyValuePairCreator. It has no getters, so the pair is only carried across a parcel.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValuePair
        extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<KeyValuePair> CREATOR = new KeyValuePairCreator();
    private final String mName;
    private final String mValue;

    public KeyValuePair(String name, String value) {
        this.mName = name;
        this.mValue = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.mName, false);
        SafeParcelWriter.writeString(out, 3, this.mValue, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
