/*
 * Reads a single boolean at id 2 into a new zzbqi and skips other ids; without id 2 the flag stays
 * false. newArray returns a zzbqi array, matching the objects createFromParcel builds.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbqn implements Parcelable.Creator {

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
		return new zzbqi(flag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqi[i];
	}

}
