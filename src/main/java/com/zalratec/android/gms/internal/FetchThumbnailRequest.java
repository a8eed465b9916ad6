package com.zalratec.android.gms.internal;

import android.os.Parcel;

/**
 * The request the service reads for DriveService.fetchThumbnail; fields from field id 2 on, in constructor order.
 */
public final class FetchThumbnailRequest extends AbstractSafeParcelable {
    final FileUploadPreferencesImpl preferences;

    public FetchThumbnailRequest(FileUploadPreferencesImpl preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.preferences, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
