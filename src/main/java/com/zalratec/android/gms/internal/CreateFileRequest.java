/*
 * Carries the arguments of a file-creation call as a safe-parcelable: a target DriveId, a
 * MetadataBundle, and a contents reference given as a ParcelableContents object, a contents id or
 * a contents request id. The package-private constructor validates these. Both the public
 * constructor and CreateFileRequestCreator go through it, so a decoded request is checked the same
 * way as a new one. writeToParcel emits fields 2 to 10, which the creator reads back by number.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.ParcelableContents;
import com.zalratec.android.gms.drive.SafeExecutionOptions;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class CreateFileRequest extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<CreateFileRequest> CREATOR = new CreateFileRequestCreator();
	private DriveId driveId;
	private MetadataBundle metadata;
	private ParcelableContents contents;
	private Integer contentsId;
	private String title;
	private int requestId;
	private boolean pinned;
	private int contentsRequestId;
	private String description;

	/**
	 * Always passes null contents and a boxed contentsId, then fills pinned, title, requestId and
	 * description by position from the options accessors. Validation therefore passes only if
	 * contentsId or contentsRequestId is nonzero.
	 */
	public CreateFileRequest(DriveId driveId, MetadataBundle metadata, int contentsRequestId, int contentsId, SafeExecutionOptions options)
	{
		this(driveId, metadata,
				null,
				Integer.valueOf(contentsId),
				options.zzanu(),
				options.zzant(),
				options.zzanv(),
				contentsRequestId,
				options.getAccountName());
	}

	CreateFileRequest(DriveId driveId, MetadataBundle metadata, ParcelableContents contents, Integer contentsId, boolean pinned, String title, int requestId, int contentsRequestId, String description)
	{


		// The consistency check runs only when both references are present. For example, contents
		// with request id 5 and contentsRequestId 7 fails, while contentsRequestId 0 skips the
		// check.
		if ((contents != null) && (contentsRequestId != 0))
		{
			boolean bool = true;
			if (contents.getRequestId() != contentsRequestId)
			{
				bool = false;
			}
			Preconditions.checkArgument(bool, "inconsistent contents reference");
		}

		// At least one reference is required: contentsId null or 0, contents null and
		// contentsRequestId 0 together are rejected.
		if (((contentsId == null) || (contentsId.intValue() == 0)) && (contents == null) && (contentsRequestId == 0))
		{
			throw new IllegalArgumentException("Need a valid contents");
		}

		this.driveId = Preconditions.checkNotNull(driveId);
		this.metadata = Preconditions.checkNotNull(metadata);
		this.contents = contents;
		this.contentsId = contentsId;
		this.title = title;
		this.requestId = requestId;
		this.pinned = pinned;
		this.contentsRequestId = contentsRequestId;
		this.description = description;
	}

	public final void writeToParcel(Parcel paramParcel, int paramInt)
	{
		int i = SafeParcelWriter.beginObjectHeader(paramParcel);
		SafeParcelWriter.writeParcelable(paramParcel, 2, this.driveId, paramInt, false);
		SafeParcelWriter.writeParcelable(paramParcel, 3, this.metadata, paramInt, false);
		SafeParcelWriter.writeParcelable(paramParcel, 4, this.contents, paramInt, false);
		SafeParcelWriter.writeIntegerObject(paramParcel, 5, this.contentsId, false);
		SafeParcelWriter.writeBoolean(paramParcel, 6, this.pinned);
		SafeParcelWriter.writeString(paramParcel, 7, this.title, false);
		SafeParcelWriter.writeInt(paramParcel, 8, this.requestId);
		SafeParcelWriter.writeInt(paramParcel, 9, this.contentsRequestId);
		SafeParcelWriter.writeString(paramParcel, 10, this.description, false);
		SafeParcelWriter.finishObjectHeader(paramParcel, i);
	}
}
