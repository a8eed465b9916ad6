/*
 * Pairs the package name of the app asking to sign in with its GoogleSignInOptions. It parcels
 * them as a safe-parcel object, with the name under field 2 and the options under field 5.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * The app a sign-in is for, with the options it asks.
 */
public final class SignInConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();
    private final String consumerPackageName;
    private final GoogleSignInOptions options;

    public SignInConfiguration(String consumerPackageName, GoogleSignInOptions options) {
        this.consumerPackageName = consumerPackageName;
        this.options = options;
    }

    public final GoogleSignInOptions getOptions() {
        return this.options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.consumerPackageName, false);
        // The options are nested: GoogleSignInOptions writes its own header and fields inside
        // field 5, with the caller's flags passed on.
        SafeParcelWriter.writeParcelable(parcel, 5, this.options, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
