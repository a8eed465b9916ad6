/*
 * Immutable credential request, written as a safe-parcel object with its content fields under ids
 * 1 to 8 and its version code under 1000. The two CredentialPickerConfig fields are nested as
 * parcelables under ids 3 and 4, so each carries its own fields inside this object.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * A request for saved credentials: whether passwords are wanted, which account types, the picker
 * configs for sign-in and sign-up, and the id token wanted with its server client id and nonce.
 */
public final class CredentialRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new CredentialRequestCreator();
    private final int versionCode;
    private final boolean passwordLoginSupported;
    /**
     * The array is kept as passed, so later changes the caller makes to it show up in this
     * request.
     */
    private final String[] accountTypes;
    private final CredentialPickerConfig credentialPickerConfig;
    private final CredentialPickerConfig credentialHintPickerConfig;
    private final boolean idTokenRequested;
    private final String serverClientId;
    private final String idTokenNonce;
    private final boolean requireUserMediation;

    public CredentialRequest(int versionCode, boolean passwordLoginSupported, String[] accountTypes,
                             CredentialPickerConfig credentialPickerConfig, CredentialPickerConfig credentialHintPickerConfig,
                             boolean idTokenRequested, String serverClientId, String idTokenNonce,
                             boolean requireUserMediation) {
        this.versionCode = versionCode;
        this.passwordLoginSupported = passwordLoginSupported;
        this.accountTypes = accountTypes;
        this.credentialPickerConfig = credentialPickerConfig;
        this.credentialHintPickerConfig = credentialHintPickerConfig;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
        this.requireUserMediation = requireUserMediation;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.passwordLoginSupported);
        // The account types go under id 2 as a string array.
        SafeParcelWriter.writeStringArray(parcel, 2, this.accountTypes, false);
        // The sign-in picker config goes under 3 and the hint picker config under 4; swapping the
        // ids would swap the two pickers on the reading side.
        SafeParcelWriter.writeParcelable(parcel, 3, this.credentialPickerConfig, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.credentialHintPickerConfig, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.idTokenRequested);
        // The server client id and the nonce travel as plain strings under 6 and 7, after the id
        // token switch under 5.
        SafeParcelWriter.writeString(parcel, 6, this.serverClientId, false);
        SafeParcelWriter.writeString(parcel, 7, this.idTokenNonce, false);
        // requireUserMediation takes id 8, the last content id.
        SafeParcelWriter.writeBoolean(parcel, 8, this.requireUserMediation);
        // The version goes under 1000, apart from the content ids, as in CredentialPickerConfig.
        SafeParcelWriter.writeInt(parcel, 1000, this.versionCode);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
