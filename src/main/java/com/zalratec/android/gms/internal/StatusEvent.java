/*
 * Pairs a ParcelableContents with a completed flag as safe-parcel fields 2 and 3.
 * StatusEventCreator reads them back, and DriveServiceCallbacksStub hands the event to
 * onCompletion for code 5.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.ParcelableContents;

public final class StatusEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusEvent> CREATOR = new StatusEventCreator();
    final ParcelableContents changeSet;
    /**
     * Readable only inside the package. Unlike changeSet, it has no getter.
     */
    final boolean completed;

    public StatusEvent(ParcelableContents changeSet, boolean completed) {
        this.changeSet = changeSet;
        this.completed = completed;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, this.changeSet, flags, false);
        SafeParcelWriter.writeBoolean(out, 3, this.completed);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    public final ParcelableContents getChangeSet() {
        return this.changeSet;
    }
}
