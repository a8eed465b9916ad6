package com.zalratec.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.drive.metadata.CustomPropertyKey;
import com.zalratec.android.gms.internal.SafeParcelReader;

public final class CustomPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.zzd(parcel);
        String str = null;
        CustomPropertyKey customPropertyKey = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Unknown ids fall to the default branch, so extra fields do not stop the read.
            switch (65535 & readInt) {
                case 2:
                    // A parcel without field 2 leaves the key null, which then reaches the
                    // constructor's key check.
                    customPropertyKey = SafeParcelReader.zza(parcel, readInt, CustomPropertyKey.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.zzq(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.zzb(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.zzaf(parcel, end);
        return new CustomProperty(customPropertyKey, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CustomProperty[size];
    }
}
