package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class zzbqu extends AbstractSafeParcelable {

	public static final Parcelable.Creator<zzbqu> CREATOR = new zzbqv();
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		// Ids must match zzbqv: 2 is the DriveId, 3 is zzggh and 4 is zzgoz. zzbqv reads a missing
		// int as 0.
		SafeParcelWriter.writeParcelable(parcel, 2, zzgjw, flags, false);
		SafeParcelWriter.writeInt(parcel, 3, zzggh);
		SafeParcelWriter.writeInt(parcel, 4, zzgoz);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	public zzbqu(DriveId driveid, int index, int count) {
		this.zzgjw = driveid;
		this.zzggh = index;
		this.zzgoz = count;
	}

	private DriveId zzgjw;
	private int zzggh;
	private int zzgoz;
}
