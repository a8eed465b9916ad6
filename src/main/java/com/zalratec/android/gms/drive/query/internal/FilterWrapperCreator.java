package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.zzbek;

/**
 * Reads back what FilterWrapper.writeToParcel writes.
 */
public final class FilterWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = zzbek.zzd(parcel);
        FilterHolder filterHolder = null;
        while (parcel.dataPosition() < readHeader) {
            FilterHolder filterHolder2;
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header select the field, and id 1 is the holder.
            switch (65535 & readInt) {
                case 1:
                    filterHolder2 = zzbek.zza(parcel, readInt, FilterHolder.CREATOR);
                    break;
                default:
                    zzbek.zzb(parcel, readInt);
                    // Other ids keep the holder read so far. If id 1 never appears, the wrapper is
                    // built with a null holder.
                    filterHolder2 = filterHolder;
                    break;
            }
            filterHolder = filterHolder2;
        }
        zzbek.zzaf(parcel, readHeader);
        return new FilterWrapper(filterHolder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FilterWrapper[i];
    }
}
