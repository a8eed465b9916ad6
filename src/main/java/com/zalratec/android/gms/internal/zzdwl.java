package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three strings written as field ids 2, 3 and 4. zzdwm must read the same ids.
 */
public final class zzdwl extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzdwl> CREATOR = new zzdwm();
    private String zzeef;
    private String zzmcq;
    private String zzmcr;

    /**
     * A no-arg instance leaves all three fields null.
     */
    public zzdwl() {
    }

    zzdwl(String zzeef, String zzmcq, String zzmcr) {
        this.zzeef = zzeef;
        this.zzmcq = zzmcq;
        this.zzmcr = zzmcr;
    }

    public final String getEmail() {
        return zzeef;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, zzeef, false);
        SafeParcelWriter.writeString(parcel, 3, zzmcq, false);
        SafeParcelWriter.writeString(parcel, 4, zzmcr, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    /**
     * zzdwv prefers this over getEmail when it is non-empty.
     */
    public final String zzbqf() {
        return zzmcq;
    }

    /**
     * zzdwv maps this name to an operation code.
     */
    public final String zzbqg() {
        return zzmcr;
    }
}
