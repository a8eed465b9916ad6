/*
 * Carries one boolean at id 2 through a Parcel, read back by zzbqt; the class has no getter for
 * the flag.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbqs extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbqs> CREATOR = new zzbqt();
	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeBoolean(parcel, 2, zzgkv);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	public zzbqs(boolean flag1) {
		zzgkv = flag1;
	}

	private boolean zzgkv;
}
