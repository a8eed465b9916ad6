/*
 * Carries a list of strings at id 2 through a Parcel, with zzbqp as reader; the constructor keeps
 * the caller's list itself, so later changes to that list show up in what gets written.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class zzbqo extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbqo> CREATOR = new zzbqp();
	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeStringList(parcel, 2, zzgow, false);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	zzbqo(List<String> list) {
		zzgow = list;
	}

	private final List<String> zzgow;
}
