package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.zzbej;
import com.zalratec.android.gms.internal.zzbem;

/**
 * Parcelable pair of start and end sequence numbers; no order between the two is checked.
 */
public final class SequencePair extends zzbej {
    
    public static final Parcelable.Creator<SequencePair> CREATOR = new SequencePairCreator();
    private long startSequence;
    private long endSequence;
    
    public SequencePair(final long startSequence, final long endSequence) {
        this.startSequence = startSequence;
        this.endSequence = endSequence;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Field ids 2 and 3 must match the cases read in SequencePairCreator.
        final int headerStart = zzbem.zze(parcel);
        zzbem.zza(parcel, 2, this.startSequence);
        zzbem.zza(parcel, 3, this.endSequence);
        zzbem.zzai(parcel, headerStart);
    }
}
