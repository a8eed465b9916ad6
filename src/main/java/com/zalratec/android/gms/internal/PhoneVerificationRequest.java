/*
 * Holds a string, a long, a boolean and a string as final fields and writes them to a parcel
 * through SafeParcelWriter. PhoneVerificationRequestCreator reads them back by the same ids.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the other types here, ids start at 1: string 1, long 2, boolean 3, string 4. PhoneVerificationRequestCreator must
 * use the same ids and types.
 */
public final class PhoneVerificationRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<PhoneVerificationRequest> CREATOR = new PhoneVerificationRequestCreator();
    private final String zzijx;
    private final long zzmcs;
    private final boolean zzmct;
    private final String zzmcu;

    /**
     * Values are stored as given, with no checks.
     */
    public PhoneVerificationRequest(String zzijx, long zzmcs, boolean zzmct, String zzmcu) {
        this.zzijx = zzijx;
        this.zzmcs = zzmcs;
        this.zzmct = zzmct;
        this.zzmcu = zzmcu;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader needs the position returned here to record the object's length, so
        // every field write must sit between these two calls.
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, zzijx, false);
        SafeParcelWriter.writeLong(parcel, 2, zzmcs);
        SafeParcelWriter.writeBoolean(parcel, 3, zzmct);
        // With writeNull false, a null string is left out of the parcel, and the creator then
        // leaves that id null.
        SafeParcelWriter.writeString(parcel, 4, zzmcu, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
