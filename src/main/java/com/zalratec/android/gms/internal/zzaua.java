package com.zalratec.android.gms.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.zzbq;

public final class zzaua extends zzbej {
    public static final Parcelable.Creator<zzaua> CREATOR = new zzaub();
    private String accountType;
    private PendingIntent zzebw;
    private int zzdzm = 1;

    /**
     * The account type and the pending intent both pass checkNotNull. The version is not kept, so
     * field 1 is always 1.
     */
    zzaua(int version, String accountType, PendingIntent pendingIntent) {
        this.accountType = zzbq.checkNotNull(accountType);
        this.zzebw = zzbq.checkNotNull(pendingIntent);
    }

    public zzaua(String accountType, PendingIntent pendingIntent) {
        this(1, accountType, pendingIntent);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = zzbem.zze(parcel);
        zzbem.zzc(parcel, 1, this.zzdzm);
        zzbem.zza(parcel, 2, this.accountType, false);
        // The write flags are passed through to the pending intent's own write.
        zzbem.zza(parcel, 3, this.zzebw, flags, false);
        zzbem.zzai(parcel, start);
    }
}
