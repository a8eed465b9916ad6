/*
 * Represents a signed-in account and moves it in two forms. As a safe-parcel object, writeToParcel
 * and the CREATOR agree on fields 2 to 5 for id, id token, email and display name. As JSON text,
 * zzaap writes it and fromJson reads it back, which is the form SignInStorage keeps in
 * preferences. Both paths carry the same four strings.
 */
package com.zalratec.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelReader;
import com.zalratec.android.gms.internal.SafeParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in account: its id, id token, email and display name.
 */
public final class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Fields missing from the parcel stay null.
            String id = null, idToken = null, email = null, displayName = null;
            // Reads field headers until the end position from validateObjectHeader. The low 16
            // bits of each header are the field number, and unknown numbers are skipped, so extra
            // fields from another writer do not stop the read.
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xFFFF) {
                    case 2: id = SafeParcelReader.createString(parcel, header); break;
                    case 3: idToken = SafeParcelReader.createString(parcel, header); break;
                    case 4: email = SafeParcelReader.createString(parcel, header); break;
                    case 5: displayName = SafeParcelReader.createString(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInAccount(id, idToken, email, displayName);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    /** The account as JSON, the form it is stored in. */
    public final String zzaap() {
        try {
            // JSONObject.put with a null value removes the key, so a null field is left out of the
            // text, and fromJson's optString with a null default reads it back as null. The id
            // token is stored under the key tokenId.
            return new JSONObject().put("id", this.id).put("tokenId", this.idToken).put("email", this.email)
                    .put("displayName", this.displayName).toString();
        } catch (JSONException e) {
            // Wraps the checked JSONException so callers need not catch it.
            throw new RuntimeException(e);
        }
    }

    /** The account stored by zzaap, or null for no or damaged text. */
    public static GoogleSignInAccount fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new GoogleSignInAccount(object.optString("id", null), object.optString("tokenId", null),
                    object.optString("email", null), object.optString("displayName", null));
        } catch (JSONException e) {
            // Text that is not a JSON object yields null, the same as a missing entry.
            return null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.id, false);
        SafeParcelWriter.writeString(parcel, 3, this.idToken, false);
        SafeParcelWriter.writeString(parcel, 4, this.email, false);
        SafeParcelWriter.writeString(parcel, 5, this.displayName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
