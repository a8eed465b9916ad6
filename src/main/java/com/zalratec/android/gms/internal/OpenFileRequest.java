/*
 * Carries the arguments for opening a file as a safe-parcelable: metadata, an int request id, an
 * activity title, a DriveId and a boxed contents id. These are written as fields 2 to 6 and read
 * back by OpenFileRequestCreator.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class OpenFileRequest extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<OpenFileRequest> CREATOR = new OpenFileRequestCreator();
	private String activityTitle;
	private DriveId driveId;
	private MetadataBundle metadata;
	private Integer contentsId;
	private int requestId;

	/**
	 * Stores the arguments without checks, so any reference field may be null; only requestId
	 * always has a value.
	 */
	public OpenFileRequest(MetadataBundle metadata, int requestId, String activityTitle, DriveId driveId, Integer contentsId)
	{
		this.metadata = metadata;
		this.requestId = requestId;
		this.activityTitle = activityTitle;
		this.driveId = driveId;
		this.contentsId = contentsId;
	}

	public final void writeToParcel(Parcel paramParcel, int paramInt)
	{
		int i = SafeParcelWriter.beginObjectHeader(paramParcel);
		SafeParcelWriter.writeParcelable(paramParcel, 2, this.metadata, paramInt, false);
		// Field numbers here must stay in step with the cases in the creator's switch.
		SafeParcelWriter.writeInt(paramParcel, 3, this.requestId);
		SafeParcelWriter.writeString(paramParcel, 4, this.activityTitle, false);
		SafeParcelWriter.writeParcelable(paramParcel, 5, this.driveId, paramInt, false);
		SafeParcelWriter.writeIntegerObject(paramParcel, 6, this.contentsId, false);
		SafeParcelWriter.finishObjectHeader(paramParcel, i);
	}
}
