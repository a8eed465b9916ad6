package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 16; the client reads it and drops it.
 */
public final class ReleaseEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ReleaseEvent> CREATOR = new Parcelable.Creator<ReleaseEvent>() {
        @Override
        public ReleaseEvent createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch (header & 0xffff) {
                    default:
                        SafeParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new ReleaseEvent();
        }

        @Override
        public ReleaseEvent[] newArray(int size) {
            return new ReleaseEvent[size];
        }
    };

    public ReleaseEvent() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
