/*
 * Reads the zzbqs record: headers are read until the end position from validateObjectHeader, id 2
 * supplies the boolean, other ids are skipped, and a missing id 2 gives a zzbqs holding false.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbqt implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		boolean flag = false;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				flag = SafeParcelReader.readBoolean(parcel, j);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbqs(flag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqs[i];
	}
}
