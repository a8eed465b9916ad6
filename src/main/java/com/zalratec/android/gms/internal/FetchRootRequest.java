package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

/**
 * The request the service reads for DriveService.updateMetadata; fields from field id 2 on, in constructor order.
 */
public final class FetchRootRequest extends AbstractSafeParcelable {
    final DriveId driveId;
    final MetadataBundle changes;

    public FetchRootRequest(DriveId driveId, MetadataBundle changes) {
        this.driveId = driveId;
        this.changes = changes;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.driveId, flags, false);
        SafeParcelWriter.writeParcelable(out, 3, this.changes, flags, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
