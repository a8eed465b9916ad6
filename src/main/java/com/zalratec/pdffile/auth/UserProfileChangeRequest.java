package com.zalratec.pdffile.auth;

import android.os.Parcel;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * A change to the user's profile: the display name (id 2) and photo URL (id 3); null leaves a
 * field as it is.
 */
public class UserProfileChangeRequest extends AbstractSafeParcelable {
    private final String displayName;
    private final String photoUrl;

    public UserProfileChangeRequest(String displayName, String photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, displayName, false);
        SafeParcelWriter.writeString(parcel, 3, photoUrl, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
