/*
 * Reads the zzbqj record: field headers are read until the end position from validateObjectHeader,
 * id 2 goes through MetadataBundle.CREATOR, any other id is skipped, and a missing id 2 yields a
 * zzbqj holding null. A repeated id 2 keeps the last bundle.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class zzbqk implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		MetadataBundle metadatabundle = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			switch (0xffff & j) {
			case 2: // '\002'
				metadatabundle = SafeParcelReader.createParcelable(parcel, j, MetadataBundle.CREATOR);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbqj(metadatabundle);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqj[i];
	}
}
