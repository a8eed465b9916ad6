/*
 * Decodes an OpenFileRequest from a Parcel by matching each field number from 2 to 6 to a local
 * variable and skipping unknown numbers. Fields not present stay null, or 0 for the request id,
 * and are passed as they are to the constructor, which does no checking.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class OpenFileRequestCreator
		implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel dest)
	{
		String str = null;
		DriveId driveId = null;
		int requestId = 0;
		MetadataBundle metadata = null;
		Integer contentsId = null;

		int end = SafeParcelReader.validateObjectHeader(dest);
		while (dest.dataPosition() < end)
		{
			int tag = dest.readInt();
			// Masking with 0xFFFF keeps the field number carried in the low 16 bits of the tag.
			switch (0xFFFF & tag)
			{
				case 2:
					metadata = SafeParcelReader.createParcelable(dest, tag, MetadataBundle.CREATOR);
					break;
				case 3:
					requestId = SafeParcelReader.readInt(dest, tag);
					break;
				case 4:
					str = SafeParcelReader.createString(dest, tag);
					break;
				case 5:
					driveId = SafeParcelReader.createParcelable(dest, tag, DriveId.CREATOR);
					break;
				case 6:
					contentsId = SafeParcelReader.readIntegerObject(dest, tag);
					break;
				default:
					SafeParcelReader.skipUnknownField(dest, tag);
			}
		}
		SafeParcelReader.ensureAtEnd(dest, end);
		return new OpenFileRequest(metadata, requestId, str, driveId, contentsId);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new OpenFileRequest[size];
	}
}
