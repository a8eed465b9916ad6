/*
 * Carries one zzbqz at id 2 through a Parcel; zzbqm reads it back with zzbqz.CREATOR, and only
 * code in this package can call the constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbql extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbql> CREATOR = new zzbqm();

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 2, zzgov, i, false);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	zzbql(zzbqz comment1) {
		zzgov = comment1;
	}

	final zzbqz zzgov;
}
