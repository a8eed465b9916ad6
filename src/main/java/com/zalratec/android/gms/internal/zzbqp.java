package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zzbqp implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Id 2 becomes an ArrayList of strings through SafeParcelReader.createStringList. Without id 2 the zzbqo gets
		// null, not an empty list.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		ArrayList<String> arraylist = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				arraylist = SafeParcelReader.createStringList(parcel, j);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbqo(arraylist);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqo[i];
	}

}
