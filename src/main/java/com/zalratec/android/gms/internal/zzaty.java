/*
 * Safe-parcelable pair of an account type and a byte array. It writes the version as field 1, the
 * type as field 2 and the bytes as field 3, and zzatz reads them back.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class zzaty extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaty> CREATOR = new zzatz();
    private String accountType;
    private byte[] zzebo;
    /**
     * No constructor assigns this field, so field 1 is always written as 1, whatever version was
     * passed in.
     */
    private int zzdzm = 1;

    zzaty(int version, String accountType, byte[] data) {
        this.accountType = Preconditions.checkNotNull(accountType);
        // Both the type and the byte array go through Preconditions.checkNotNull, and the array
        // reference is stored as given.
        this.zzebo = Preconditions.checkNotNull(data);
    }

    public zzaty(String accountType, byte[] data) {
        this(1, accountType, data);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zzdzm);
        SafeParcelWriter.writeString(parcel, 2, this.accountType, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.zzebo, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
