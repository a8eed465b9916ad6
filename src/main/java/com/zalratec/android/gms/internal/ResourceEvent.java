package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 9; the client reads it and drops it.
 */
public final class ResourceEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResourceEvent> CREATOR = new Parcelable.Creator<ResourceEvent>() {
        @Override
        public ResourceEvent createFromParcel(Parcel in) {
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
            return new ResourceEvent();
        }

        @Override
        public ResourceEvent[] newArray(int size) {
            return new ResourceEvent[size];
        }
    };

    public ResourceEvent() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
