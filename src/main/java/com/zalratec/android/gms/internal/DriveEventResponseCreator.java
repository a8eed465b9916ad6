/*
 * Rebuilds a DriveEventResponse from a safe parcel. It reads the object header to learn where the
 * object ends, then walks the field headers one at a time, keeping the type and up to six event
 * parcelables. Once the end is reached it builds the response from them. The stored type later
 * decides which of the six events DriveEventResponse.zzaov returns.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.events.ChangeEvent;
import com.zalratec.android.gms.drive.events.CompletionEvent;
import com.zalratec.android.gms.drive.events.TransferStateEvent;

public final class DriveEventResponseCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Ids match DriveEventResponse.writeToParcel. A field missing from the parcel keeps its default here:
		// type 0, which DriveEventResponse.zzaov rejects, and null for each event.
		int i = SafeParcelReader.validateObjectHeader(parcel);
		int j = 0;
		ChangeEvent changeevent = null;
		CompletionEvent completionevent = null;
		com.zalratec.android.gms.drive.events.ChangesRemovedEvent changesremovedevent = null;
		com.zalratec.android.gms.drive.events.ChangesAddedEvent changesaddedevent = null;
		TransferStateEvent transferstateevent = null;
		com.zalratec.android.gms.drive.events.ChangesUpdatedEvent changesupdatedevent = null;
		// Each pass reads one field header and stops as soon as the position reaches end position
		// i, so an object with no fields yields type 0 and six nulls.
		do {
			if (parcel.dataPosition() >= i)
				break;
			// The switch uses only the low 16 bits of k as the field id, but the whole header k is
			// handed to each reader call so it can read or skip that field.
			int k = parcel.readInt();
			// Ids 4 and 8 are not used; they fall to the default branch with any other unknown id.
			switch (0xffff & k) {
			case 2: // '\002'
				// The type number differs from the event's field id: for example, type 8 pairs
				// with the ChangesUpdatedEvent read from id 10.
				j = SafeParcelReader.readInt(parcel, k);
				break;

			case 3: // '\003'
				// If an id appears twice, the later value overwrites the earlier one.
				changeevent = SafeParcelReader.createParcelable(parcel, k, ChangeEvent.CREATOR);
				break;

			case 5: // '\005'
				completionevent = SafeParcelReader.createParcelable(parcel, k, CompletionEvent.CREATOR);
				break;

			case 6: // '\006'
				changesremovedevent = SafeParcelReader.createParcelable(parcel, k,
						com.zalratec.android.gms.drive.events.ChangesRemovedEvent.CREATOR);
				break;

			case 7: // '\007'
				changesaddedevent = SafeParcelReader.createParcelable(parcel, k,
						com.zalratec.android.gms.drive.events.ChangesAddedEvent.CREATOR);
				break;

			case 9: // '\t'
				transferstateevent = SafeParcelReader.createParcelable(parcel, k,
						TransferStateEvent.CREATOR);
				break;

			case 10: // '\n'
				changesupdatedevent = SafeParcelReader.createParcelable(parcel, k,
						com.zalratec.android.gms.drive.events.ChangesUpdatedEvent.CREATOR);
				break;

			default:
				// Skipping moves the position past the unknown field, so the next readInt lands on
				// a header.
				SafeParcelReader.skipUnknownField(parcel, k);
				break;
			}
		} while (true);
		SafeParcelReader.ensureAtEnd(parcel, i);
		// The arguments follow the constructor's order: type first, then the events in field-id
		// order 3, 5, 6, 7, 9 and 10.
		return new DriveEventResponse(j, changeevent, completionevent,
				changesremovedevent, changesaddedevent, transferstateevent,
				changesupdatedevent);
	}

	@Override
	public final Object[] newArray(int i) {
		// Returns an array of nulls of length i; a negative i throws NegativeArraySizeException.
		return new DriveEventResponse[i];
	}
}
