package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.zzbq;

public final class zzaty extends zzbej {
    public static final Parcelable.Creator<zzaty> CREATOR = new zzatz();
    private String accountType;
    private byte[] zzebo;
    private int zzdzm = 1;

    /**
     * The account type and the data both pass through checkNotNull. The version argument is
     * ignored, so field 1 is always written as 1.
     */
    zzaty(int version, String accountType, byte[] data) {
        this.accountType = zzbq.checkNotNull(accountType);
        this.zzebo = zzbq.checkNotNull(data);
    }

    public zzaty(String accountType, byte[] data) {
        this(1, accountType, data);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = zzbem.zze(parcel);
        zzbem.zzc(parcel, 1, this.zzdzm);
        zzbem.zza(parcel, 2, this.accountType, false);
        zzbem.zza(parcel, 3, this.zzebo, false);
        zzbem.zzai(parcel, start);
    }
}
