package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.zzbek;

/**
 * Rebuilds a SequencePair from fields 2 and 3. A missing field reads as 0, and unknown ids go to
 * zzbek.zzb.
 */
public final class SequencePairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = zzbek.zzd(parcel);
        long endSequence = 0L;
        long startSequence = 0L;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (0xFFFF & header) {
                default: {
                    zzbek.zzb(parcel, header);
                    continue;
                }
                case 2:
                    startSequence = zzbek.zzi(parcel, header);
                    continue;
                case 3:
                    endSequence = zzbek.zzi(parcel, header);
                    continue;
            }
        }
        zzbek.zzaf(parcel, end);
        return new SequencePair(startSequence, endSequence);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new SequencePair[n];
    }
}
