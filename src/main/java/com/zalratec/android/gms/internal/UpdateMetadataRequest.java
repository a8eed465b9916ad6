/*
 * Pairs a DriveId with the MetadataBundle to apply to it, as a safe-parcelable written under field
 * numbers 2 and 3. Both values must be non-null, which the constructor checks both for new
 * requests and for those decoded by UpdateMetadataRequestCreator.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class UpdateMetadataRequest extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<UpdateMetadataRequest> CREATOR = new UpdateMetadataRequestCreator();
	private DriveId driveId;
	private MetadataBundle metadata;

	public UpdateMetadataRequest(DriveId driveId, MetadataBundle metadata)
	{
		this.driveId = Preconditions.checkNotNull(driveId);
		this.metadata = Preconditions.checkNotNull(metadata);
	}

	public final void writeToParcel(Parcel paramParcel, int paramInt)
	{
		int i = SafeParcelWriter.beginObjectHeader(paramParcel);
		// Field 2 is the DriveId and field 3 the metadata, the same numbers the creator switches
		// on.
		SafeParcelWriter.writeParcelable(paramParcel, 2, this.driveId, paramInt, false);
		SafeParcelWriter.writeParcelable(paramParcel, 3, this.metadata, paramInt, false);
		SafeParcelWriter.finishObjectHeader(paramParcel, i);
	}
}
