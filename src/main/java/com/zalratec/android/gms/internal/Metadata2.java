package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply of DriveService.queryMetadata; the client reads no fields of it.
 */
public final class Metadata2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Metadata2> CREATOR = new Parcelable.Creator<Metadata2>() {
        @Override
        public Metadata2 createFromParcel(Parcel in) {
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
            return new Metadata2();
        }

        @Override
        public Metadata2[] newArray(int size) {
            return new Metadata2[size];
        }
    };

    public Metadata2() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
