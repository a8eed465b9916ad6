/*
 * Rebuilds a PlusServiceRequest from a parcel in the safe-parcel layout. The object header gives
 * the end offset, and each field header is then read and dispatched on its id until that offset.
 * Fields that never appear stay null, and the version stays 0.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class PlusSessionCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// The end offset bounds the loop below, so reading stops at this object's last byte even
		// when more data follows in the parcel.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int i = 0;
		String str = null;
		String[] strArr = null;
		String[] strArr2 = null;
		String[] strArr3 = null;
		String str2 = null;
		String str3 = null;
		String str4 = null;
		String str5 = null;
		PlusCommonExtras plusCommonExtras = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			// the low 16 bits of the header hold the field id
			switch (0xffff & readInt) {
				case 1:
					str = SafeParcelReader.createString(parcel, readInt);
					break;
				case 2:
					strArr = SafeParcelReader.createStringArray(parcel, readInt);
					break;
				case 3:
					strArr2 = SafeParcelReader.createStringArray(parcel, readInt);
					break;
				case 4:
					strArr3 = SafeParcelReader.createStringArray(parcel, readInt);
					break;
				// Field 5 goes into str3 and field 6 into str2, and the constructor takes str3
				// before str2, so constructor arguments follow field-id order.
				case 5:
					str3 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 6:
					str2 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 7:
					str4 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 8:
					str5 = SafeParcelReader.createString(parcel, readInt);
					break;
				case 9:
					plusCommonExtras = SafeParcelReader.createParcelable(parcel, readInt, PlusCommonExtras.CREATOR);
					break;
				// Id 1000 carries the version code, which becomes the constructor's first
				// argument.
				case 1000:
					i = SafeParcelReader.readInt(parcel, readInt);
					break;
				// Skipping unknown ids lets a parcel written with extra fields still be read.
				default:
					SafeParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		// Checks that reading stopped exactly at the end offset the header reported.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new PlusServiceRequest(i, str, strArr, strArr2, strArr3, str3, str2, str4, str5, plusCommonExtras);
	}

	@Override
	public final Object[] newArray(int i) {
		return new PlusServiceRequest[i];
	}
}
