package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.zzbek;

/**
 * Rebuilds a ChangeSequenceNumber from fields 2, 3 and 4; the low 16 bits of each header choose
 * the field.
 */
public final class ChangeSequenceNumberCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = zzbek.zzd(parcel);
        // A field missing from the parcel stays 0.
        long modificationNumber = 0L;
        long generation = 0L;
        long sequenceNumber = 0L;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (0xFFFF & header) {
                default: {
                    // Unknown field ids are handed to zzbek.zzb instead of failing the whole read.
                    zzbek.zzb(parcel, header);
                    continue;
                }
                case 2:
                    sequenceNumber = zzbek.zzi(parcel, header);
                    continue;
                case 3:
                    generation = zzbek.zzi(parcel, header);
                    continue;
                case 4:
                    modificationNumber = zzbek.zzi(parcel, header);
                    continue;
            }
        }
        zzbek.zzaf(parcel, end);
        return new ChangeSequenceNumber(sequenceNumber, generation, modificationNumber);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ChangeSequenceNumber[n];
    }
}
