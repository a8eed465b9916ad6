/*
 * Carries a package name and a certificate's bytes to the certificates service as a safe-parcel
 * object, under fields 1 and 2.
 */
package com.zalratec.android.gms.common;

import android.os.Parcel;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/** Asks the certificates service whether a package is signed with the given certificate. */
public final class CertificateQuery extends AbstractSafeParcelable {
    private final String packageName;
    private final byte[] certificate;

    public CertificateQuery(String packageName, byte[] certificate) {
        this.packageName = packageName;
        this.certificate = certificate;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position ties finishObjectHeader to this header, so both field writes must
        // come between them.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.packageName, false);
        SafeParcelWriter.writeByteArray(parcel, 2, this.certificate, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
