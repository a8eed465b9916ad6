package com.zalratec.android.gms.drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.zzbek;

/**
 * Rebuilds ParcelableContents from the ids written by its writeToParcel; unknown ids, including 6,
 * go to zzbek.zzb.
 */
public final class ParcelableContentsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = zzbek.zzd(parcel);
        // Missing fields keep these defaults: 0 for requestId and mode, false for writeAllowed,
        // and null for tag, driveId and the descriptor.
        int requestId = 0;
        String tag = null;
        boolean writeAllowed = false;
        DriveId driveId = null;
        int mode = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch (0xFFFF & header) {
                default: {
                    zzbek.zzb(parcel, header);
                    continue;
                }
                case 7:
                    writeAllowed = zzbek.zzc(parcel, header);
                    continue;
                case 8:
                    tag = zzbek.zzq(parcel, header);
                    continue;
                case 2:
                    // The descriptor and the DriveId are each read through their own CREATOR.
                    parcelFileDescriptor = zzbek.zza(parcel, header, ParcelFileDescriptor.CREATOR);
                    continue;
                case 3:
                    requestId = zzbek.zzg(parcel, header);
                    continue;
                case 4:
                    mode = zzbek.zzg(parcel, header);
                    continue;
                case 5:
                    driveId = zzbek.zza(parcel, header, DriveId.CREATOR);
                    continue;
            }
        }
        zzbek.zzaf(parcel, end);
        return new ParcelableContents(parcelFileDescriptor, requestId, mode, driveId, writeAllowed, tag);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ParcelableContents[n];
    }
}
