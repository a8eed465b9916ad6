/*
 * Rebuilds a CreateFileRequest from a Parcel by reading each tagged field into a local, skipping
 * unknown field numbers, and then calling the validating constructor. Fields missing from the
 * parcel keep their null, zero or false defaults. A parcel lacking field 2 or 3, or lacking all
 * three contents references (fields 4, 5 and 9), makes the constructor throw instead of returning
 * a partial request.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.ParcelableContents;
import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class CreateFileRequestCreator
		implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel dest)
	{
		String str1 = null;
		String str2 = null;
		Integer valueInt = null;
		int contentsRequestId = 0;
		DriveId driveId = null;
		int requestId = 0;
		MetadataBundle metadata = null;
		ParcelableContents contents = null;
		boolean pinned =false;

		int size = SafeParcelReader.validateObjectHeader(dest);
		while (dest.dataPosition() < size)
		{
			int tag = dest.readInt();
			// The low 16 bits of the tag hold the field number, matching the numbers writeToParcel
			// uses.
			switch (0xFFFF & tag)
			{
				case 2:
					driveId = SafeParcelReader.createParcelable(dest, tag, DriveId.CREATOR);
					break;
				case 3:
					metadata = SafeParcelReader.createParcelable(dest, tag, MetadataBundle.CREATOR);
					break;
				case 4:
					contents = SafeParcelReader.createParcelable(dest, tag, ParcelableContents.CREATOR);
					break;
				case 5:
					valueInt = SafeParcelReader.readIntegerObject(dest, tag);
					break;
				case 6:
					pinned = SafeParcelReader.readBoolean(dest, tag);
					break;
				case 7:
					str2 = SafeParcelReader.createString(dest, tag);
					break;
				case 8:
					requestId = SafeParcelReader.readInt(dest, tag);
					break;
				case 9:
					contentsRequestId = SafeParcelReader.readInt(dest, tag);
					break;
				case 10:
					str1 = SafeParcelReader.createString(dest, tag);
					break;
				default:
					SafeParcelReader.skipUnknownField(dest, tag);
			}
		}
		SafeParcelReader.ensureAtEnd(dest, size);
		// str2 is field 7 (title) and str1 is field 10 (description); the argument order must
		// match the constructor's parameters.
		return new CreateFileRequest(driveId, metadata, contents, valueInt, pinned, str2, requestId, contentsRequestId, str1);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new CreateFileRequest[size];
	}
}
