package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbqs extends zzbej {
	public static final Parcelable.Creator<zzbqs> CREATOR = new zzbqt();
	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = zzbem.zze(parcel);
		// Id 2 must match zzbqt, which reads false when the field is missing.
		zzbem.zza(parcel, 2, zzgkv);
		zzbem.zzai(parcel, j);
	}

	public zzbqs(boolean flag1) {
		zzgkv = flag1;
	}

	private boolean zzgkv;
}
