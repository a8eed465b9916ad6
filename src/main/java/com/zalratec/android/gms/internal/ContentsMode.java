/*
 * Wraps an integer file-access mode in a safe-parcelable object written to a Parcel as one int
 * field. Its creator rebuilds it through this same constructor, so the mode check also applies to
 * decoded objects.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.drive.DriveFile;

public final class ContentsMode extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<ContentsMode> CREATOR = new ContentsModeCreator();
	private int mode;

	public ContentsMode(int mode)
	{
		// only the two modes that are not read-only are accepted
		Preconditions.checkArgument(mode == DriveFile.MODE_WRITE_ONLY || mode == DriveFile.MODE_READ_WRITE, "Cannot create a new read-only contents!");
		this.mode = mode;
	}

	public final void writeToParcel(Parcel paramParcel, int paramInt)
	{
		int i = SafeParcelWriter.beginObjectHeader(paramParcel);
		// Field number 2 must match the case the creator reads.
		SafeParcelWriter.writeInt(paramParcel, 2, this.mode);
		SafeParcelWriter.finishObjectHeader(paramParcel, i);
	}
}
