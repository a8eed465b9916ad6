/*
 * Reads an UpdateMetadataRequest from a Parcel, taking the DriveId from field 2 and the metadata
 * from field 3 and skipping other fields. Because the constructor rejects null values, a parcel
 * missing either field does not produce a request.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class UpdateMetadataRequestCreator
		implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel dest)
	{
		DriveId driveId = null;
		MetadataBundle metadata = null;

		int size = SafeParcelReader.validateObjectHeader(dest);
		while (dest.dataPosition() < size)
		{
			int tag = dest.readInt();
			// The field number sits in the low 16 bits of the tag.
			switch (0xFFFF & tag)
			{
				case 2:
					driveId = SafeParcelReader.createParcelable(dest, tag, DriveId.CREATOR);
					break;
				case 3:
					metadata = SafeParcelReader.createParcelable(dest, tag, MetadataBundle.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(dest, tag);
			}
		}
		SafeParcelReader.ensureAtEnd(dest, size);
		return new UpdateMetadataRequest(driveId, metadata);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new UpdateMetadataRequest[size];
	}
}
