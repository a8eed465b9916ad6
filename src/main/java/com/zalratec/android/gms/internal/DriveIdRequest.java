/*
 * Wraps one DriveId as a safe-parcelable written under field number 2, which DriveIdRequestCreator
 * reads back.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class DriveIdRequest extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<DriveIdRequest> CREATOR = new DriveIdRequestCreator();
	private DriveId driveId;

	/**
	 * No null check is made here, and the creator passes null when field 2 is absent.
	 */
	public DriveIdRequest(DriveId driveId)
	{
		this.driveId = driveId;
	}

	public final void writeToParcel(Parcel dest, int flags)
	{
		int size = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeParcelable(dest, 2, this.driveId, flags, false);
		SafeParcelWriter.finishObjectHeader(dest, size);
	}
}
