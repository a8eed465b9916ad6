package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 22; the client reads it and drops it.
 */
public final class ResultEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultEvent> CREATOR = new Parcelable.Creator<ResultEvent>() {
        @Override
        public ResultEvent createFromParcel(Parcel in) {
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
            return new ResultEvent();
        }

        @Override
        public ResultEvent[] newArray(int size) {
            return new ResultEvent[size];
        }
    };

    public ResultEvent() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
