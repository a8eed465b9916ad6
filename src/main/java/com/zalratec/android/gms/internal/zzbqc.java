/*
 * Wraps one ParcelFileDescriptor for parceling at id 2, which zzbqd reads back.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class zzbqc extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbqc> CREATOR = new zzbqd();
	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		// ORing in 1 adds Parcelable.PARCELABLE_WRITE_RETURN_VALUE to the flags passed along for
		// the descriptor.
		SafeParcelWriter.writeParcelable(parcel, 2, zzgos, i | 1, false);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	public zzbqc(ParcelFileDescriptor parcelfiledescriptor) {
		zzgos = parcelfiledescriptor;
	}

	private ParcelFileDescriptor zzgos;
}
