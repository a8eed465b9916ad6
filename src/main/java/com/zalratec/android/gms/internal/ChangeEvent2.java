package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The event an EventCallback receives; the client reads no fields of it.
 */
public final class ChangeEvent2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChangeEvent2> CREATOR = new Parcelable.Creator<ChangeEvent2>() {
        @Override
        public ChangeEvent2 createFromParcel(Parcel in) {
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
            return new ChangeEvent2();
        }

        @Override
        public ChangeEvent2[] newArray(int size) {
            return new ChangeEvent2[size];
        }
    };

    public ChangeEvent2() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
