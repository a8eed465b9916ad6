/*
 * Holds the options of a sign-in: a server client id and whether the email is asked for. The
 * options travel as a safe-parcel object under fields 2 and 3, or as JSON text through toJson and
 * fromJson. SignInStorage keeps the JSON form beside the account it was used for.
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
 * What a sign-in asks for: an id token for a server client id, and the email.
 */
public final class GoogleSignInOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Parcelable.Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String serverClientId = null;
            // A parcel without field 3 gives false, as does JSON without requestEmail.
            boolean requestEmail = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xFFFF) {
                    case 2: serverClientId = SafeParcelReader.createString(parcel, header); break;
                    // Each case reads with the type writeToParcel used for that number: a string
                    // for 2 and a boolean for 3.
                    case 3: requestEmail = SafeParcelReader.readBoolean(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header); break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    private final String serverClientId;
    private final boolean requestEmail;

    public GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public final String getServerClientId() {
        return this.serverClientId;
    }

    public final boolean isEmailRequested() {
        return this.requestEmail;
    }

    public final String toJson() {
        try {
            // A null serverClientId drops that key from the text, while requestEmail is always
            // written, so a round trip keeps it.
            return new JSONObject().put("serverClientId", this.serverClientId).put("requestEmail", this.requestEmail).toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** The options stored by toJson, or null for no or damaged text. */
    public static GoogleSignInOptions fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optString with a null default returns null for a missing serverClientId, and
            // optBoolean gives false for a missing requestEmail.
            return new GoogleSignInOptions(object.optString("serverClientId", null), object.optBoolean("requestEmail"));
        } catch (JSONException e) {
            // Text that does not parse as a JSON object gives null rather than an exception.
            return null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.serverClientId, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.requestEmail);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
