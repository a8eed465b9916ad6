package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 12; the client reads it and drops it.
 */
public final class AcknowledgeEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AcknowledgeEvent> CREATOR = new Parcelable.Creator<AcknowledgeEvent>() {
        @Override
        public AcknowledgeEvent createFromParcel(Parcel in) {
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
            return new AcknowledgeEvent();
        }

        @Override
        public AcknowledgeEvent[] newArray(int size) {
            return new AcknowledgeEvent[size];
        }
    };

    public AcknowledgeEvent() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
