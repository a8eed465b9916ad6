/*
 * Parcels the logger service's answer for one event, its accepted flag and its event id, under
 * safe-parcel field ids 1 and 2 inside an object header. CREATOR is the Parcelable creator used
 * when the parcel is read back.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logger service's answer about a log event: whether it was accepted, and its id.
 */
public final class LogEventResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LogEventResponse> CREATOR = new LogEventResponseCreator();
    private final boolean accepted;
    private final long eventId;

    public LogEventResponse(boolean accepted, long eventId) {
        this.accepted = accepted;
        this.eventId = eventId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.accepted);
        SafeParcelWriter.writeLong(parcel, 2, this.eventId);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
