package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 11; the client reads it and drops it.
 */
public final class BinderEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BinderEvent> CREATOR = new Parcelable.Creator<BinderEvent>() {
        @Override
        public BinderEvent createFromParcel(Parcel in) {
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
            return new BinderEvent();
        }

        @Override
        public BinderEvent[] newArray(int size) {
            return new BinderEvent[size];
        }
    };

    public BinderEvent() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
