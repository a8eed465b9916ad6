package com.zalratec.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.internal.zzbej;
import com.zalratec.android.gms.internal.zzbem;

/**
 * zzbw switches on the field ids written here (1 to 4), so renumbering one breaks reading.
 */
public final class zzbv extends zzbej {
    public static final Parcelable.Creator<zzbv> CREATOR = new zzbw();
    private int zzdzm;
    private final int zzfzf;
    private final int zzfzg;
    @Deprecated
    private final Scope[] zzfzh;

    zzbv(int versionCode, int firstValue, int secondValue, Scope[] scopes) {
        this.zzdzm = versionCode;
        this.zzfzf = firstValue;
        this.zzfzg = secondValue;
        this.zzfzh = scopes;
    }

    // the scopes argument is ignored; version 1 is always written
    public zzbv(int firstValue, int secondValue, Scope[] scopes) {
        this(1, firstValue, secondValue, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // zzai takes the start returned by zzbem.zze, so every field must be written between this
        // pair.
        int start = zzbem.zze(parcel);
        zzbem.zzc(parcel, 1, this.zzdzm);
        zzbem.zzc(parcel, 2, this.zzfzf);
        zzbem.zzc(parcel, 3, this.zzfzg);
        zzbem.zza(parcel, 4, this.zzfzh, flags, false);
        zzbem.zzai(parcel, start);
    }
}
