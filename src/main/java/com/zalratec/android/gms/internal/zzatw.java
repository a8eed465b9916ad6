/*
 * Safe-parcelable value holding only an account type, written as field 1, the version, and field
 * 2, the type, and read back by zzatx.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class zzatw extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzatw> CREATOR = new zzatx();
    private String accountType;
    /**
     * No constructor assigns this field, so the version argument is not kept and field 1 is always
     * written as 1.
     */
    private int zzdzm = 1;

    zzatw(int version, String accountType) {
        // accountType goes through Preconditions.checkNotNull here.
        this.accountType = Preconditions.checkNotNull(accountType);
    }

    public zzatw(String accountType) {
        this(1, accountType);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zzdzm);
        SafeParcelWriter.writeString(parcel, 2, this.accountType, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
