package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

public final class zzbqf implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Field 2 holds the DataHolder and field 3 the flag; absent fields leave null and false.
		// Other ids go to zzbek.zzb.
		int i = zzbek.zzd(parcel);
		boolean flag = false;
		DataHolder dataholder = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			default:
				zzbek.zzb(parcel, j);
				break;

			case 2: // '\002'
				dataholder = zzbek.zza(parcel, j, DataHolder.CREATOR);
				break;

			case 3: // '\003'
				flag = zzbek.zzc(parcel, j);
				break;
			}
		} while (true);
		zzbek.zzaf(parcel, i);
		return new zzbqe(dataholder, flag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqe[i];
	}
}
