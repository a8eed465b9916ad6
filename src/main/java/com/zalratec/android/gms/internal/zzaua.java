/*
 * Safe-parcelable pair of an account type and a PendingIntent. It writes the version, the type and
 * the intent as fields 1 to 3, and zzaub reads them back.
 */
package com.zalratec.android.gms.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class zzaua extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaua> CREATOR = new zzaub();
    private String accountType;
    private PendingIntent zzebw;
    /**
     * No constructor assigns this field, so field 1 is always written as 1.
     */
    private int zzdzm = 1;

    zzaua(int version, String accountType, PendingIntent pendingIntent) {
        this.accountType = Preconditions.checkNotNull(accountType);
        // Both the type and the PendingIntent go through Preconditions.checkNotNull.
        this.zzebw = Preconditions.checkNotNull(pendingIntent);
    }

    public zzaua(String accountType, PendingIntent pendingIntent) {
        this(1, accountType, pendingIntent);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zzdzm);
        SafeParcelWriter.writeString(parcel, 2, this.accountType, false);
        // The PendingIntent is written as a nested parcelable in field 3, using the flags passed
        // to writeToParcel.
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzebw, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
