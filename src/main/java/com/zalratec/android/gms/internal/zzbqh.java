package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

public final class zzbqh implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Reads until end position i, keeping only id 2. Any other id goes to zzbek.zzb, and a
		// missing id 2 leaves null.
		int i = zzbek.zzd(parcel);
		DataHolder dataholder = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				dataholder = zzbek.zza(parcel, j, DataHolder.CREATOR);
				break;

			default:
				zzbek.zzb(parcel, j);
				break;
			}
		} while (true);
		zzbek.zzaf(parcel, i);
		return new zzbqg(dataholder);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqg[i];
	}
}
