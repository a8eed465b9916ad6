/*
 * Rebuilds a DriveIdWrapper from a safe-parcel record. createFromParcel reads field headers until
 * the end position from validateObjectHeader, keeps the DriveId at id 2 (null if absent) and skips
 * every other id, and newArray makes typed arrays of the given size.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class DriveIdWrapperCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		DriveId driveid = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				driveid = SafeParcelReader.createParcelable(parcel, j, DriveId.CREATOR);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new DriveIdWrapper(driveid);
	}

	@Override
	public final Object[] newArray(int i) {
		return new DriveIdWrapper[i];
	}
}
