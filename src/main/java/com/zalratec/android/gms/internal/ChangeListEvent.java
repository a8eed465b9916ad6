/*
 * Carries a batch of SequencePair changes with two long values and an int count, written as a
 * safe-parcel object with field ids 2 to 5. ChangeListEventCreator reads the same ids back, and
 * DriveServiceCallbacksStub delivers the event to onChangeList for transaction code 1.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.SequencePair;

import java.util.Collections;
import java.util.List;

public final class ChangeListEvent extends AbstractSafeParcelable {
    private static final List<SequencePair> EMPTY_LIST = Collections.emptyList();
    public static final Parcelable.Creator<ChangeListEvent> CREATOR = new ChangeListEventCreator();
    final long endTime;
    private int count;
    private List<SequencePair> changes;
    final long startTime;

    /**
     * The second argument is stored as endTime. count is kept as passed and is not taken from
     * changes.size(), and changes may be null.
     */
    public ChangeListEvent(long startTime, long endSequenceNumber, int count, List<SequencePair> changes) {
        this.startTime = startTime;
        this.endTime = endSequenceNumber;
        this.count = count;
        this.changes = changes;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 2, this.startTime);
        SafeParcelWriter.writeLong(out, 3, this.endTime);
        SafeParcelWriter.writeInt(out, 4, this.count);
        SafeParcelWriter.writeTypedList(out, 5, this.changes, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
