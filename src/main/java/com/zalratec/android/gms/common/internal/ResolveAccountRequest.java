/*
 * Holds four values set once in the constructor, and writeToParcel writes them in id order. The
 * class has no getters, so its values are read back only through the parcel.
 */
package com.zalratec.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * Asks the sign-in service to resolve an account: the account, the client session id and the
 * signed-in account it came from; field ids match the reader ResolveAccountRequestCreator.
 */
public final class ResolveAccountRequest extends AbstractSafeParcelable {
    /**
     * Android finds the reader through this static field when unparcelling, so it must stay public
     * and keep the name CREATOR.
     */
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new ResolveAccountRequestCreator();
    private final int versionCode;
    private final Account account;
    private final int sessionId;
    private final GoogleSignInAccount signInAccount;

    public ResolveAccountRequest(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start returned here is what finishObjectHeader takes, so each field write has to sit
        // between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.sessionId);
        SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
