package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbql extends zzbej {
	public static final Parcelable.Creator<zzbql> CREATOR = new zzbqm();

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = zzbem.zze(parcel);
		// Id 2 must match zzbqm, which leaves zzgov null when the field is missing.
		zzbem.zza(parcel, 2, zzgov, i, false);
		zzbem.zzai(parcel, j);
	}

	zzbql(zzbqz comment1) {
		zzgov = comment1;
	}

	final zzbqz zzgov;
}
