/*
 * Immutable value that writes its ten fields into a safe-parcel object header, each under a fixed
 * field id from 1 to 10. The reading creator must use the same ids. The constructor stores every
 * argument as given, including the id token list itself, and checks none for null.
 */
package com.zalratec.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import java.util.List;

/**
 * A saved sign-in: its id, name, picture, id tokens, password, account type and the names kept
 * with it.
 */
public class Credential extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Credential> CREATOR = new CredentialCreator();
    private final String id;
    private final String name;
    private final Uri profilePictureUri;
    private final List<IdToken> idTokens;
    private final String password;
    private final String accountType;
    private final String generatedPassword;
    private final String generatedHintId;
    private final String givenName;
    private final String familyName;

    public Credential(String id, String name, Uri profilePictureUri, List<IdToken> idTokens, String password,
                      String accountType, String generatedPassword, String generatedHintId,
                      String givenName, String familyName) {
        this.id = id;
        this.name = name;
        this.profilePictureUri = profilePictureUri;
        this.idTokens = idTokens;
        this.password = password;
        this.accountType = accountType;
        this.generatedPassword = generatedPassword;
        this.generatedHintId = generatedHintId;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be handed back to finishObjectHeader once the last field
        // is written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The field ids are the parcel contract: ids 1 to 10 follow the constructor order, and
        // renumbering one breaks the reading of parcels written with the old ids.
        SafeParcelWriter.writeString(parcel, 1, this.id, false);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        // The caller's flags are passed on so the Uri writes itself with the same parcel flags.
        SafeParcelWriter.writeParcelable(parcel, 3, this.profilePictureUri, flags, false);
        // The id tokens go under id 4 as a typed list, one IdToken per element.
        SafeParcelWriter.writeTypedList(parcel, 4, this.idTokens, false);
        SafeParcelWriter.writeString(parcel, 5, this.password, false);
        SafeParcelWriter.writeString(parcel, 6, this.accountType, false);
        SafeParcelWriter.writeString(parcel, 7, this.generatedPassword, false);
        SafeParcelWriter.writeString(parcel, 8, this.generatedHintId, false);
        SafeParcelWriter.writeString(parcel, 9, this.givenName, false);
        SafeParcelWriter.writeString(parcel, 10, this.familyName, false);
        // Closes the header; every field write must come between the two header calls.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
