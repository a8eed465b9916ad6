/*
 * Rebuilds a FileMetadataRequest from a parcel by walking tagged fields up to the end offset from
 * the object header and mapping ids 2 to 10 onto local variables. Fields may come in any order,
 * unknown ids are skipped, and each field that never appears keeps the default set before the
 * loop.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.ParcelableContents;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class FileMetadataRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults: null for the three objects and the title, false for pinned and trashed, 0 for
        // generation and flags.
        DriveId driveId = null;
        MetadataBundle metadataBundle = null;
        ParcelableContents parcelableContents = null;
        boolean pinned = false;
        String title = null;
        int generation = 0;
        int flags = 0;
        boolean trashed = false;
        // Field 10 defaults to true when it is absent from the parcel.
        boolean shared = true;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header give the field id.
            switch (65535 & header) {
                case 2:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 3:
                    metadataBundle = SafeParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR);
                    break;
                case 4:
                    parcelableContents = SafeParcelReader.createParcelable(parcel, header, ParcelableContents.CREATOR);
                    break;
                case 5:
                    pinned = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    generation = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    trashed = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    shared = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets parcels with extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field ids 2 to 10, which is also the constructor's parameter
        // order; swapping two same-typed arguments such as pinned and trashed would compile but
        // mix up the values.
        return new FileMetadataRequest(driveId, metadataBundle, parcelableContents, pinned, title, generation, flags, trashed, shared);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FileMetadataRequest[i];
    }
}
