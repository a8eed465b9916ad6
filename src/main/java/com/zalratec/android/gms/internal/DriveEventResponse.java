/*
 * Holds one Drive event of one of six kinds and carries it across a Parcel. The int in zzgbc names
 * the kind, and zzaov uses it to pick which of the six event fields to return, throwing for any
 * other number. writeToParcel writes the kind and all six event fields under their own ids, so the
 * DriveEventResponseCreator that CREATOR names must read the same ids for the constructor to
 * rebuild the object.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.events.ChangeEvent;
import com.zalratec.android.gms.drive.events.CompletionEvent;
import com.zalratec.android.gms.drive.events.DriveEvent;
import com.zalratec.android.gms.drive.events.TransferStateEvent;

public final class DriveEventResponse extends AbstractSafeParcelable {
	public static final Parcelable.Creator<DriveEventResponse> CREATOR = new DriveEventResponseCreator();
	/**
	 * Kinds 1 to 4 map to the change, completion, removed and added events, 7 to transfer state
	 * and 8 to updated changes; 5, 6 and any other value fall to the default and throw.
	 */
	public final DriveEvent zzaov() {
		switch (zzgbc) {
		default:
			int i = zzgbc;
			// Capacity 33 is the 22 characters of the message prefix plus 11 for the longest int
			// text, "-2147483648".
			throw new IllegalStateException((new StringBuilder(33))
					.append("Unexpected event type ").append(i).toString());

		case 1: // '\001'
			return zzgom;

		case 2: // '\002'
			return zzgon;

		case 3: // '\003'
			return zzgoo;

		case 4: // '\004'
			return zzgop;

		case 7: // '\007'
			return zzgoq;

		case 8: // '\b'
			return zzgor;
		}
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int j = SafeParcelWriter.beginObjectHeader(parcel);
		// Ids must match DriveEventResponseCreator: the type goes in id 2 and the events in 3, 5, 6, 7, 9 and 10, so
		// ids differ from type numbers.
		SafeParcelWriter.writeInt(parcel, 2, zzgbc);
		SafeParcelWriter.writeParcelable(parcel, 3, zzgom, i, false);
		SafeParcelWriter.writeParcelable(parcel, 5, zzgon, i, false);
		SafeParcelWriter.writeParcelable(parcel, 6, zzgoo, i, false);
		SafeParcelWriter.writeParcelable(parcel, 7, zzgop, i, false);
		SafeParcelWriter.writeParcelable(parcel, 9, zzgoq, i, false);
		SafeParcelWriter.writeParcelable(parcel, 10, zzgor, i, false);
		SafeParcelWriter.finishObjectHeader(parcel, j);
	}

	DriveEventResponse(int i,
			ChangeEvent changeevent,
			CompletionEvent completionevent,
			com.zalratec.android.gms.drive.events.ChangesRemovedEvent changesremovedevent,
			com.zalratec.android.gms.drive.events.ChangesAddedEvent changesaddedevent,
			TransferStateEvent transferstateevent,
			com.zalratec.android.gms.drive.events.ChangesUpdatedEvent changesupdatedevent) {
		zzgbc = i;
		zzgom = changeevent;
		zzgon = completionevent;
		zzgoo = changesremovedevent;
		zzgop = changesaddedevent;
		zzgoq = transferstateevent;
		zzgor = changesupdatedevent;
	}

	private int zzgbc;
	private ChangeEvent zzgom;
	private CompletionEvent zzgon;
	private com.zalratec.android.gms.drive.events.ChangesRemovedEvent zzgoo;
	private com.zalratec.android.gms.drive.events.ChangesAddedEvent zzgop;
	private TransferStateEvent zzgoq;
	private com.zalratec.android.gms.drive.events.ChangesUpdatedEvent zzgor;
}
