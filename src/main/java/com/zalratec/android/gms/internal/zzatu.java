/*
 * Safe-parcelable value holding an account type and an int, written as fields 1 to 3 and read back
 * by zzatv.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class zzatu extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzatu> CREATOR = new zzatv();
    private String accountType;
    private int zzebv;
    /**
     * No constructor assigns this field, so field 1 is always written as 1, whatever version was
     * passed in.
     */
    private int zzdzm = 1;

    zzatu(int version, String accountType, int index) {
        // accountType goes through Preconditions.checkNotNull, including when zzatv passes one
        // from a parcel that lacks field 2.
        this.accountType = Preconditions.checkNotNull(accountType);
        this.zzebv = index;
    }

    public zzatu(String accountType, int index) {
        this(1, accountType, index);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field must be written between these two calls; finishObjectHeader is given start so
        // it can close the object opened there.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zzdzm);
        SafeParcelWriter.writeString(parcel, 2, this.accountType, false);
        SafeParcelWriter.writeInt(parcel, 3, this.zzebv);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
