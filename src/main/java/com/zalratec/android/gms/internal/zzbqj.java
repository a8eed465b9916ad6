/*
 * Carries one MetadataBundle at id 2 through a Parcel; zzbqk reads it back, and zzaox returns the
 * bundle as given, which is null if the parcel had no id 2.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

public final class zzbqj extends AbstractSafeParcelable {
	public static final Parcelable.Creator<zzbqj> CREATOR = new zzbqk();
	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 2, zzgkj, i, false);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	public zzbqj(MetadataBundle metadatabundle) {
		zzgkj = metadatabundle;
	}

	public final MetadataBundle zzaox() {
		return zzgkj;
	}

	final MetadataBundle zzgkj;
}
