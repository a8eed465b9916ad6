package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class OpenContentsRequestCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Reads until end position i. Ids 3 and 4 both use SafeParcelReader.readInt, so only the id keeps index
		// and count apart. A missing int stays 0 and a missing DriveId null.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		int index = 0;
		DriveId driveid = null;
		int count = 0;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int id = parcel.readInt();
			switch (0xffff & id) {
			case 2: // '\002'
				driveid = SafeParcelReader.createParcelable(parcel, id, DriveId.CREATOR);
				break;

			case 3: // '\003'
				index = SafeParcelReader.readInt(parcel, id);
				break;

			case 4: // '\004'
				count = SafeParcelReader.readInt(parcel, id);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, id);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new OpenContentsRequest(driveid, index, count);
	}

	@Override
	public final Object[] newArray(int size) {
		return new OpenContentsRequest[size];
	}
}
