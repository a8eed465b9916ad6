/*
 * Carries a DataHolder at id 2 and a boolean at id 3 through a Parcel, with zzbqf reading them
 * back; the fields are final and package-visible, so code in this package reads them directly.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

public final class zzbqe extends com.zalratec.android.gms.drive.AbstractDriveParcelable {
	public static final Parcelable.Creator<zzbqe> CREATOR = new zzbqf();

	@Override
	protected final void writeToParcelImpl(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 2, zzgot, i, false);
		SafeParcelWriter.writeBoolean(parcel, 3, zzgkv);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	public zzbqe(DataHolder dataholder, boolean flag1) {
		zzgot = dataholder;
		zzgkv = flag1;
	}

	final DataHolder zzgot;
	final boolean zzgkv;
}
