package com.zalratec.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * The completion of an action the app asked to be told of (type 2); the client reads no fields of it.
 */
public final class CompletionEvent extends AbstractSafeParcelable implements DriveEvent {
    public static final Parcelable.Creator<CompletionEvent> CREATOR = new Parcelable.Creator<CompletionEvent>() {
        @Override
        public CompletionEvent createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            while (in.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(in, in.readInt());
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new CompletionEvent();
        }

        @Override
        public CompletionEvent[] newArray(int size) {
            return new CompletionEvent[size];
        }
    };

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        SafeParcelWriter.finishObjectHeader(out, SafeParcelWriter.beginObjectHeader(out));
    }
}
