/*
 * A safe-parcelable request with no fields; writeToParcel emits an object header with nothing
 * between its start and finish.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyRequest extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<EmptyRequest> CREATOR = new EmptyRequestCreator();

	public final void writeToParcel(Parcel dest, int flags)
	{
		int size = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.finishObjectHeader(dest, size);
	}
}
