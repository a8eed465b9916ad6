package com.zalratec.android.gms.drive.query.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.zzbek;

/**
 * Rebuilds an Operator from its tag. The result is a new instance that equals the matching
 * constant but is not the same object.
 */
public final class OperatorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = zzbek.zzd(parcel);
        String str = null;
        while (parcel.dataPosition() < readHeader) {
            String createString;
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header select the field, and id 1 is the tag.
            switch (65535 & readInt) {
                case 1:
                    createString = zzbek.zzq(parcel, readInt);
                    break;
                default:
                    zzbek.zzb(parcel, readInt);
                    // Other ids keep the tag read so far. If there is no tag field, the Operator
                    // has a null tag.
                    createString = str;
                    break;
            }
            str = createString;
        }
        zzbek.zzaf(parcel, readHeader);
        return new Operator(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Operator[i];
    }
}
