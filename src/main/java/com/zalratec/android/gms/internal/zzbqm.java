package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbqm implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Reads until end position i. Id 2 is read with zzbqz.CREATOR, and every other id goes to
		// SafeParcelReader.skipUnknownField.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		zzbqz comment = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				comment = SafeParcelReader.createParcelable(parcel, j, zzbqz.CREATOR);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbql(comment);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbql[i];
	}
}
