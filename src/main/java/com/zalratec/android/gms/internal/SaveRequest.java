/*
 * Packs one Credential into a safe-parcel object so it can cross a binder call to the credentials
 * service.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.auth.api.credentials.Credential;

/**
 * The request to save a credential.
 */
public final class SaveRequest extends AbstractSafeParcelable {
    private final Credential credential;

    public SaveRequest(Credential credential) {
        this.credential = credential;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed to finishObjectHeader, which closes the
        // object's header after its fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.credential, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
