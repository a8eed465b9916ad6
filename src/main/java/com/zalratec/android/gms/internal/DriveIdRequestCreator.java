/*
 * Decodes a DriveIdRequest from a Parcel, taking the DriveId from field 2 and skipping any other
 * field number. If field 2 never appears, the request is built with a null DriveId.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class DriveIdRequestCreator  implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel dest)
	{
		DriveId driveId = null;
		int size = SafeParcelReader.validateObjectHeader(dest);
		while (dest.dataPosition() < size)
		{
			int tag = dest.readInt();
			// Only the low 16 bits of the tag name the field.
			switch (0xFFFF & tag)
			{
				case 2:
					driveId = SafeParcelReader.createParcelable(dest, tag, DriveId.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(dest, tag);
			}
		}
		SafeParcelReader.ensureAtEnd(dest, size);
		return new DriveIdRequest(driveId);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new DriveIdRequest[size];
	}
}
