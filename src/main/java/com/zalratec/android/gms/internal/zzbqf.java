/*
 * Rebuilds a zzbqe from the record that zzbqe.writeToParcelImpl writes, reading field headers
 * until the end position from validateObjectHeader.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

public final class zzbqf implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Field 2 holds the DataHolder and field 3 the flag; absent fields leave null and false.
		// Other ids go to SafeParcelReader.skipUnknownField.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		boolean flag = false;
		DataHolder dataholder = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			// Only the low 16 bits of each header pick the field, while the full header goes to
			// the reader; ids may come in any order, and a repeated id overwrites the earlier
			// value.
			switch (0xffff & j) {
			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;

			case 2: // '\002'
				dataholder = SafeParcelReader.createParcelable(parcel, j, DataHolder.CREATOR);
				break;

			case 3: // '\003'
				flag = SafeParcelReader.readBoolean(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbqe(dataholder, flag);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqe[i];
	}
}
