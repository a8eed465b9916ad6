package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

public final class zzbqe extends com.zalratec.android.gms.drive.zzy {
	public static final Parcelable.Creator<zzbqe> CREATOR = new zzbqf();

	@Override
	protected final void zzaj(Parcel parcel, int i) {
		// Ids 2 and 3 must match zzbqf, which reads id 3 back as a boolean that is false when
		// absent.
		int j = zzbem.zze(parcel);
		zzbem.zza(parcel, 2, zzgot, i, false);
		zzbem.zza(parcel, 3, zzgkv);
		zzbem.zzai(parcel, j);
	}

	public zzbqe(DataHolder dataholder, boolean flag1) {
		zzgot = dataholder;
		zzgkv = flag1;
	}

	final DataHolder zzgot;
	final boolean zzgkv;
}
