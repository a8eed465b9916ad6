/*
 * Writes its version, an embedded parcel and its payload info as field ids 1, 2 and 3 of one
 * safe-parcel object. EnvelopeCreator, which is the CREATOR, must read the same ids.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcel carried inside another, with its version and a description of its payload.
 */
public final class Envelope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Envelope> CREATOR = new EnvelopeCreator();
    private final int versionCode;
    private final Parcel data;
    private final PayloadInfo payloadInfo;

    Envelope(int versionCode, Parcel data, PayloadInfo payloadInfo) {
        this.versionCode = versionCode;
        this.data = data;
        this.payloadInfo = payloadInfo;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        // With the final false, a null value is left out of the output instead of being written as
        // an empty field.
        SafeParcelWriter.writeParcel(dest, 2, this.data, false);
        SafeParcelWriter.writeParcelable(dest, 3, this.payloadInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
