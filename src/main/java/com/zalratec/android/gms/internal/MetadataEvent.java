/*
 * Wraps one FileUploadPreferencesImpl as safe-parcel field 2. MetadataEventCreator reads it back,
 * and DriveServiceCallbacksStub hands the result to onMetadata for code 14.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetadataEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MetadataEvent> CREATOR = new MetadataEventCreator();
    /**
     * Package-private and without a getter.
     */
    final FileUploadPreferencesImpl metadata;

    public MetadataEvent(FileUploadPreferencesImpl metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.metadata, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
