package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveFile;

public final class ContentsModeCreator
		implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel dest)
	{
		int end = SafeParcelReader.validateObjectHeader(dest);
		// If field 2 is absent, the mode falls back to MODE_WRITE_ONLY, one of the two values the
		// constructor accepts.
		int mode = DriveFile.MODE_WRITE_ONLY;
		while (dest.dataPosition() < end)
		{
			int tag = dest.readInt();
			// The low 16 bits of the tag are the field id. Unknown ids are skipped.
			switch (0xFFFF & tag)
			{
				case 2:
					mode = SafeParcelReader.readInt(dest, tag);
					break;
				default:
					SafeParcelReader.skipUnknownField(dest, tag);
			}
		}
		SafeParcelReader.ensureAtEnd(dest, end);
		return new ContentsMode(mode);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ContentsMode[size];
	}
}
