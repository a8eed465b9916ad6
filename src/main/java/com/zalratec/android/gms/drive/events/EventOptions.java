package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * The event options an event subscription carries (field 4); the client reads no fields of them.
 */
public final class EventOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventOptions> CREATOR = new Parcelable.Creator<EventOptions>() {
        @Override
        public EventOptions createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(in, in.readInt());
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new EventOptions();
        }

        @Override
        public EventOptions[] newArray(int size) {
            return new EventOptions[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        SafeParcelWriter.finishObjectHeader(out, SafeParcelWriter.beginObjectHeader(out));
    }
}
