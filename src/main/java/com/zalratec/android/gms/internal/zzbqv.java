package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class zzbqv implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Reads until end position i. Ids 3 and 4 both use zzbek.zzg, so only the id keeps index
		// and count apart. A missing int stays 0 and a missing DriveId null.
		int i = zzbek.zzd(parcel);
		int index = 0;
		DriveId driveid = null;
		int count = 0;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int id = parcel.readInt();
			switch (0xffff & id) {
			case 2: // '\002'
				driveid = zzbek.zza(parcel, id, DriveId.CREATOR);
				break;

			case 3: // '\003'
				index = zzbek.zzg(parcel, id);
				break;

			case 4: // '\004'
				count = zzbek.zzg(parcel, id);
				break;

			default:
				zzbek.zzb(parcel, id);
				break;
			}
		} while (true);
		zzbek.zzaf(parcel, i);
		return new zzbqu(driveid, index, count);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzbqu[size];
	}
}
