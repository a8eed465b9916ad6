package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.FileUploadPreferences;
import com.zalratec.android.gms.drive.TransferPreferences;

/**
 * The upload preferences as the service sends them; the client reads no fields of them.
 */
public final class FileUploadPreferencesImpl extends AbstractSafeParcelable implements TransferPreferences, FileUploadPreferences {
    public static final Parcelable.Creator<FileUploadPreferencesImpl> CREATOR = new Parcelable.Creator<FileUploadPreferencesImpl>() {
        @Override
        public FileUploadPreferencesImpl createFromParcel(Parcel in) {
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
            return new FileUploadPreferencesImpl();
        }

        @Override
        public FileUploadPreferencesImpl[] newArray(int size) {
            return new FileUploadPreferencesImpl[size];
        }
    };

    public FileUploadPreferencesImpl() {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
