/*
 * Carries one byte array across a Parcel as field id 1 inside a safe-parcel object header. CREATOR
 * walks the header fields up to the end position, keeping id 1 and skipping any other id.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extension sent with a log event batch: its serialized message.
 */
public final class ProtoExtension extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProtoExtension> CREATOR = new Parcelable.Creator<ProtoExtension>() {
        @Override
        public ProtoExtension createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            byte[] bytes = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of the header are the field id. If id 1 appears twice the last
                // value wins, and if it never appears bytes stays null.
                if ((header & 0xFFFF) == 1) {
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ProtoExtension(bytes);
        }

        @Override
        public ProtoExtension[] newArray(int size) {
            return new ProtoExtension[size];
        }
    };
    private final byte[] bytes;

    public ProtoExtension(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start goes back to finishObjectHeader, so the two calls must bracket the field write.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeByteArray(parcel, 1, this.bytes, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
