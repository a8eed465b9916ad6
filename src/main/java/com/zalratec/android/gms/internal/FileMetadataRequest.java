/*
 * Safe-parcel request that pairs a DriveId with a MetadataBundle, optional contents and upload
 * settings, written as fields 2 to 10; FileMetadataRequestCreator reads the same ids back into the
 * package-private constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.ParcelableContents;
import com.zalratec.android.gms.drive.UploadListener;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class FileMetadataRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FileMetadataRequest> CREATOR = new FileMetadataRequestCreator();
    private ParcelableContents contentsRef;
    private DriveId fileId;
    private int flags;
    private int generation;
    private MetadataBundle metadata;
    private boolean pinned;
    private boolean shared;
    private String title;
    private boolean trashed;

    public FileMetadataRequest(DriveId driveId, MetadataBundle metadataBundle, int i, boolean z, UploadListener uploadListener) {
        // Takes pinned, title, generation and shared from uploadListener, stores i as flags and z
        // as trashed, and leaves contentsRef null; uploadListener must not be null, since its
        // getters are called here.
        this(driveId, metadataBundle, null, uploadListener.isPinned(), uploadListener.getTitle(), uploadListener.getGeneration(), i, z, uploadListener.isShared());
    }

    FileMetadataRequest(DriveId driveId, MetadataBundle metadataBundle, ParcelableContents parcelableContents, boolean pinned, String title, int generation, int flags, boolean trashed, boolean shared) {
        this.fileId = driveId;
        this.metadata = metadataBundle;
        this.contentsRef = parcelableContents;
        this.pinned = pinned;
        this.title = title;
        this.generation = generation;
        this.flags = flags;
        this.trashed = trashed;
        this.shared = shared;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Ids must match the cases in FileMetadataRequestCreator: 2 id, 3 metadata, 4 contents, 5
        // pinned, 6 title, 7 generation, 8 flags, 9 trashed, 10 shared.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.fileId, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.metadata, i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.contentsRef, i, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.pinned);
        SafeParcelWriter.writeString(parcel, 6, this.title, false);
        SafeParcelWriter.writeInt(parcel, 7, this.generation);
        SafeParcelWriter.writeInt(parcel, 8, this.flags);
        SafeParcelWriter.writeBoolean(parcel, 9, this.trashed);
        // shared is always written, so the reader's default of true only applies to parcels that
        // lack field 10.
        SafeParcelWriter.writeBoolean(parcel, 10, this.shared);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
