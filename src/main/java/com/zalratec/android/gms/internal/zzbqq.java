/*
 * Carries a file descriptor, a binder and a string through a Parcel at ids 2, 3 and 4, and zzbqr
 * reads them back using the same id layout.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class zzbqq extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbqq> CREATOR = new zzbqr();
	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		// Only the descriptor gets the extra flag bit 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
		// the binder and string are written without it.
		SafeParcelWriter.writeParcelable(parcel, 2, zzgox, i | 1, false);
		SafeParcelWriter.writeIBinder(parcel, 3, zzgoy, false);
		SafeParcelWriter.writeString(parcel, 4, zzaxu, false);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	zzbqq(ParcelFileDescriptor parcelfiledescriptor, IBinder ibinder,
			String s) {
		zzgox = parcelfiledescriptor;
		zzgoy = ibinder;
		zzaxu = s;
	}

	private String zzaxu;
	private ParcelFileDescriptor zzgox;
	private IBinder zzgoy;
}
