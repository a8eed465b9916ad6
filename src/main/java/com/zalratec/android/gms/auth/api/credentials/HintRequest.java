/*
 * Carries the settings of a hint-picker request across a Binder call as a safe-parcel object. The
 * constructor stores the values unchanged. writeToParcel writes each value under a fixed field
 * number between an object header and its finish, and the CREATOR reads the object back by
 * matching those same numbers, so renumbering a field on one side breaks the other.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * A request for sign-in hints: the picker config, whether emails and phone numbers are wanted, the
 * account types, and the id token wanted with its server client id and nonce.
 */
public final class HintRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<HintRequest> CREATOR = new HintRequestCreator();
    private final int versionCode;
    private final CredentialPickerConfig hintPickerConfig;
    private final boolean emailAddressIdentifierSupported;
    private final boolean phoneNumberIdentifierSupported;
    private final String[] accountTypes;
    private final boolean idTokenRequested;
    private final String serverClientId;
    private final String idTokenNonce;

    public HintRequest(int versionCode, CredentialPickerConfig hintPickerConfig, boolean emailAddressIdentifierSupported,
                       boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenRequested,
                       String serverClientId, String idTokenNonce) {
        this.versionCode = versionCode;
        this.hintPickerConfig = hintPickerConfig;
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
        this.accountTypes = accountTypes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header's start position, which finishObjectHeader needs to
        // close the object, so every field write must fall between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.hintPickerConfig, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.emailAddressIdentifierSupported);
        SafeParcelWriter.writeBoolean(parcel, 3, this.phoneNumberIdentifierSupported);
        SafeParcelWriter.writeStringArray(parcel, 4, this.accountTypes, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.idTokenRequested);
        SafeParcelWriter.writeString(parcel, 6, this.serverClientId, false);
        SafeParcelWriter.writeString(parcel, 7, this.idTokenNonce, false);
        // The version code sits under field 1000, apart from the data fields 1 to 7, so adding a
        // data field does not collide with it.
        SafeParcelWriter.writeInt(parcel, 1000, this.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
