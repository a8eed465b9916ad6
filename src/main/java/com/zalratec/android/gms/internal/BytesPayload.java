/*
 * Wraps one byte array as a parcelable value: writeToParcel writes it as field 2 inside an object
 * header, and BytesPayloadCreator reads that field back to rebuild an instance.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class BytesPayload
        extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BytesPayload> CREATOR = new BytesPayloadCreator();
    private final byte[] payload;

    public BytesPayload(byte[] payload) {
        this.payload = payload;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned start lets finishObjectHeader record the object's size once field 2 is
        // written.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeByteArray(out, 2, this.payload, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
