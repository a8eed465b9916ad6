package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 21; the client reads it and drops it.
 */
public final class ChangesEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChangesEvent> CREATOR = new Parcelable.Creator<ChangesEvent>() {
        @Override
        public ChangesEvent createFromParcel(Parcel in) {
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
            return new ChangesEvent();
        }

        @Override
        public ChangesEvent[] newArray(int size) {
            return new ChangesEvent[size];
        }
    };

    public ChangesEvent() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
