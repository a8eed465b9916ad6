/*
 * Reads back what zzbqc writes: field headers are read until the end position from
 * validateObjectHeader, the descriptor at id 2 is kept, other ids are skipped, and ensureAtEnd is
 * then called with that end position. With no id 2 the wrapper gets null.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class zzbqd implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		ParcelFileDescriptor parcelfiledescriptor = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				parcelfiledescriptor = SafeParcelReader.createParcelable(parcel, j,
						ParcelFileDescriptor.CREATOR);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbqc(parcelfiledescriptor);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqc[i];
	}
}
