/*
 * Rebuilds a zzbqq from the record that zzbqq.writeToParcel writes, looping over field headers
 * until the end position from validateObjectHeader and then calling ensureAtEnd with that
 * position.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class zzbqr implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Ids 2, 3 and 4 match zzbqq.writeToParcel: descriptor, binder and string. Each one absent
		// from the parcel stays null, and other ids go to SafeParcelReader.skipUnknownField.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		String s = null;
		IBinder ibinder = null;
		ParcelFileDescriptor parcelfiledescriptor = null;
		do {
			if (parcel.dataPosition() >= i)
				break;
			int j = parcel.readInt();
			// The switch looks only at the low 16 bits of each header but passes the full header
			// to each reader; a repeated id replaces the value read before.
			switch (0xffff & j) {
			case 2: // '\002'
				parcelfiledescriptor = SafeParcelReader.createParcelable(parcel, j,
						ParcelFileDescriptor.CREATOR);
				break;

			case 3: // '\003'
				ibinder = SafeParcelReader.readIBinder(parcel, j);
				break;

			case 4: // '\004'
				s = SafeParcelReader.createString(parcel, j);
				break;

			default:
				SafeParcelReader.skipUnknownField(parcel, j);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zzbqq(parcelfiledescriptor, ibinder, s);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzbqq[i];
	}
}
