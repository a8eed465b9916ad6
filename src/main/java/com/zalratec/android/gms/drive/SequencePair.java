/*
 * Holds a start and an end sequence value and writes them to a Parcel as field ids 2 and 3.
 * SequencePairCreator reads them back by those same ids.
 */
package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class SequencePair extends AbstractSafeParcelable {
    
    /**
     * Reads back the two ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<SequencePair> CREATOR = new SequencePairCreator();
    private long startSequence;
    private long endSequence;
    
    public SequencePair(final long startSequence, final long endSequence) {
        this.startSequence = startSequence;
        this.endSequence = endSequence;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The start offset is kept so finishObjectHeader can record the object's size once both
        // fields are written.
        final int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 2, this.startSequence);
        SafeParcelWriter.writeLong(parcel, 3, this.endSequence);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
