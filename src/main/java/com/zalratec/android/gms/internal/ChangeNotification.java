package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Callback code 8; the client reads no fields of it.
 */
public final class ChangeNotification extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChangeNotification> CREATOR = new Parcelable.Creator<ChangeNotification>() {
        @Override
        public ChangeNotification createFromParcel(Parcel in) {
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
            return new ChangeNotification();
        }

        @Override
        public ChangeNotification[] newArray(int size) {
            return new ChangeNotification[size];
        }
    };

    public ChangeNotification() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
