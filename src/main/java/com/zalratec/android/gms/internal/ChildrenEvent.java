package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 20; the client reads it and drops it.
 */
public final class ChildrenEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChildrenEvent> CREATOR = new Parcelable.Creator<ChildrenEvent>() {
        @Override
        public ChildrenEvent createFromParcel(Parcel in) {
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
            return new ChildrenEvent();
        }

        @Override
        public ChildrenEvent[] newArray(int size) {
            return new ChildrenEvent[size];
        }
    };

    public ChildrenEvent() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
