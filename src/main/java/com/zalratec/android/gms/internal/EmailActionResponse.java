package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three strings written as field ids 2, 3 and 4. EmailActionResponseCreator must read the same ids.
 */
public final class EmailActionResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<EmailActionResponse> CREATOR = new EmailActionResponseCreator();
    private String zzeef;
    private String zzmcq;
    private String zzmcr;

    /**
     * A no-arg instance leaves all three fields null.
     */
    public EmailActionResponse() {
    }

    EmailActionResponse(String zzeef, String zzmcq, String zzmcr) {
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
     * ActionCodeInfo prefers this over getEmail when it is non-empty.
     */
    public final String zzbqf() {
        return zzmcq;
    }

    /**
     * ActionCodeInfo maps this name to an operation code.
     */
    public final String zzbqg() {
        return zzmcr;
    }
}
