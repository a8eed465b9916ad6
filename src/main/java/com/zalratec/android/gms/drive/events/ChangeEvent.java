package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * A change to a resource, as an event listener hears of it (type 1); the client reads no fields of it.
 */
public final class ChangeEvent extends AbstractSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<ChangeEvent> CREATOR = new Parcelable.Creator<ChangeEvent>() {
        @Override
        public ChangeEvent createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(in, in.readInt());
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new ChangeEvent();
        }

        @Override
        public ChangeEvent[] newArray(int size) {
            return new ChangeEvent[size];
        }
    };

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        SafeParcelWriter.finishObjectHeader(out, SafeParcelWriter.beginObjectHeader(out));
    }
}
