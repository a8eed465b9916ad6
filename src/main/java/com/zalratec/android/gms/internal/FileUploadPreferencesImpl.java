package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.zalratec.android.gms.drive.FileUploadPreferences;
import com.zalratec.android.gms.drive.TransferPreferences;

/**
 * The upload preferences as the service sends them; the client reads no fields of them.
 */
public final class FileUploadPreferencesImpl extends OpaqueSafeParcelable implements TransferPreferences, FileUploadPreferences {
    public static final Parcelable.Creator<FileUploadPreferencesImpl> CREATOR = new Creator<>(FileUploadPreferencesImpl.class, FileUploadPreferencesImpl::new);

    private FileUploadPreferencesImpl(Parcel in) {
        super(in);
    }
}
