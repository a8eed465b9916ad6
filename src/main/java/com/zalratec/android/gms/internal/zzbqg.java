/*
 * Carries one DataHolder at id 2 through a Parcel, with zzbqh as its reader; zzaow returns the
 * same holder the constructor got, which is null when the parcel had no id 2.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.data.DataHolder;

public final class zzbqg extends com.zalratec.android.gms.drive.AbstractDriveParcelable {
	public static final Parcelable.Creator<zzbqg> CREATOR = new zzbqh();

	@Override
	protected final void writeToParcelImpl(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 2, zzgou, i, false);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	public zzbqg(DataHolder dataholder) {
		zzgou = dataholder;
	}

	public final DataHolder zzaow() {
		return zzgou;
	}

	final DataHolder zzgou;
}
