/*
 * Sends a drive id and a list of parent drive ids to the service as a safe parcel. It only writes,
 * since no CREATOR is declared here.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.drive.DriveId;

import java.util.List;

/**
 * The request the service reads for DriveService.setParents; fields from field id 2 on, in constructor order.
 */
public final class QueryChangesRequest extends AbstractSafeParcelable {
    final DriveId driveId;
    final List<DriveId> parentIds;

    public QueryChangesRequest(DriveId driveId, List<DriveId> parentIds) {
        this.driveId = driveId;
        this.parentIds = parentIds;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.driveId, flags, false);
        // parentIds goes out as a typed list under id 3, after driveId at id 2, so a reader must
        // use the same ids.
        SafeParcelWriter.writeTypedList(out, 3, this.parentIds, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
