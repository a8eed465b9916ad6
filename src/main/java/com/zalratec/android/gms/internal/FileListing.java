/*
 * Carries a DataHolder, a list of DriveIds, a ChangeSequenceNumber and a trashed flag as
 * safe-parcel fields 2 to 5. FileListingCreator reads them back by the same ids, and
 * DriveServiceCallbacksStub reads one for code 18 without passing it on.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.drive.AbstractDriveParcelable;
import com.zalratec.android.gms.drive.ChangeSequenceNumber;
import com.zalratec.android.gms.drive.DriveId;

import java.util.List;

public final class FileListing extends AbstractDriveParcelable {
    public static final Parcelable.Creator<FileListing> CREATOR = new FileListingCreator();
    private DataHolder dataHolder;
    private List<DriveId> driveIds;
    private ChangeSequenceNumber resource;
    private boolean trashed;

    public FileListing(DataHolder dataHolder, List<DriveId> driveIds, ChangeSequenceNumber resource, boolean trashed) {
        this.dataHolder = dataHolder;
        this.driveIds = driveIds;
        this.resource = resource;
        this.trashed = trashed;
    }

    @Override
    protected final void writeToParcelImpl(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Nested values are written with PARCELABLE_WRITE_RETURN_VALUE set
        SafeParcelWriter.writeParcelable(out, 2, this.dataHolder, flags | 1, false);
        SafeParcelWriter.writeTypedList(out, 3, this.driveIds, false);
        SafeParcelWriter.writeParcelable(out, 4, this.resource, flags | 1, false);
        SafeParcelWriter.writeBoolean(out, 5, this.trashed);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
