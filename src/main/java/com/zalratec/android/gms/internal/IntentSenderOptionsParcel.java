/*
 * Carries a title, allowed MIME types, a starting folder and a query filter across a Parcel.
 * writeToParcel writes them under ids 2 to 5 inside an object header, and a reader must use the
 * same ids.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.query.internal.FilterHolder;

/**
 * The request the service reads for DriveService.openFileIntentSender; fields from field id 2 on, in constructor order.
 */
public final class IntentSenderOptionsParcel extends AbstractSafeParcelable {
    final String title;
    final String[] mimeTypes;
    final DriveId activityStartFolder;
    final FilterHolder filter;

    public IntentSenderOptionsParcel(String title, String[] mimeTypes, DriveId activityStartFolder, FilterHolder filter) {
        this.title = title;
        this.mimeTypes = mimeTypes;
        this.activityStartFolder = activityStartFolder;
        this.filter = filter;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here must go to finishObjectHeader after the last field, so the
        // two calls bracket every field write.
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, this.title, false);
        SafeParcelWriter.writeStringArray(out, 3, this.mimeTypes, false);
        SafeParcelWriter.writeParcelable(out, 4, this.activityStartFolder, flags, false);
        SafeParcelWriter.writeParcelable(out, 5, this.filter, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
