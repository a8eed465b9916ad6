package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

public final class zzbqh implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Reads until end position i, keeping only id 2. Any other id goes to SafeParcelReader.skipUnknownField, and a
		// missing id 2 leaves null.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		DataHolder dataholder = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				dataholder = SafeParcelReader.createParcelable(parcel, j, DataHolder.CREATOR);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbqg(dataholder);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqg[i];
	}
}
