package com.zalratec.pdffile.auth;

import android.os.Parcel;

import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * Where the link in an account email leads: the URL (id 1) and whether the app opens it itself
 * (id 2).
 */
public class ActionCodeSettings extends AbstractSafeParcelable {
    private final String url;
    private final boolean handleCodeInApp;

    public ActionCodeSettings(String url, boolean handleCodeInApp) {
        this.url = url;
        this.handleCodeInApp = handleCodeInApp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, url, false);
        SafeParcelWriter.writeBoolean(parcel, 2, handleCodeInApp);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
