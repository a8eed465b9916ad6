/*
 * Carries the arguments of an open-contents call across a binder: a DriveId and two ints, written
 * as numbered safe-parcel fields that OpenContentsRequestCreator reads back into the same
 * constructor.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.DriveId;

public final class OpenContentsRequest extends AbstractSafeParcelable {

	public static final Parcelable.Creator<OpenContentsRequest> CREATOR = new OpenContentsRequestCreator();
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The position returned here must be handed to finishObjectHeader once every field is
		// written.
		int i = SafeParcelWriter.beginObjectHeader(parcel);
		// Ids must match OpenContentsRequestCreator: 2 is the DriveId, 3 is zzggh and 4 is zzgoz. OpenContentsRequestCreator reads a missing
		// int as 0.
		SafeParcelWriter.writeParcelable(parcel, 2, zzgjw, flags, false);
		SafeParcelWriter.writeInt(parcel, 3, zzggh);
		SafeParcelWriter.writeInt(parcel, 4, zzgoz);
		SafeParcelWriter.finishObjectHeader(parcel, i);
	}

	/**
	 * Values are stored exactly as given, with no checks.
	 */
	public OpenContentsRequest(DriveId driveid, int index, int count) {
		this.zzgjw = driveid;
		this.zzggh = index;
		this.zzgoz = count;
	}

	private DriveId zzgjw;
	private int zzggh;
	private int zzgoz;
}
