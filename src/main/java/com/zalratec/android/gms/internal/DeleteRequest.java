/*
 * Wraps one credential so it can be sent as a parcel with a delete call.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;

import com.zalratec.android.gms.auth.api.credentials.Credential;

/**
 * The request to delete a saved credential.
 */
public final class DeleteRequest extends AbstractSafeParcelable {
    private final Credential credential;

    public DeleteRequest(Credential credential) {
        this.credential = credential;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The credential is written as field 1 between beginObjectHeader and finishObjectHeader.
        // Finishing needs the start position returned here, so these three steps must stay
        // together and in this order.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.credential, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
