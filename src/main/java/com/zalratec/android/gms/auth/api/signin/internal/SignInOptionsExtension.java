/*
 * Wraps a sign-in options extension as a parcelable that holds a version code, the extension type
 * and a Bundle of its settings. The public constructor takes the type and bundle from a
 * GoogleSignInOptionsExtension and sets version 1. The package-private constructor takes all three
 * values directly.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

public final class SignInOptionsExtension extends AbstractSafeParcelable
{
    private Bundle mBundle;

    private int type;

    private int versionCode;
    public static final Parcelable.Creator<SignInOptionsExtension> CREATOR = new SignInOptionsExtensionCreator();

    SignInOptionsExtension(
            int versionCode,
            int type,
            Bundle mBundle
                          )
    {
        this.versionCode = versionCode;
        this.type = type;
        this.mBundle = mBundle;
    }

    public SignInOptionsExtension(GoogleSignInOptionsExtension googleSignInOptionsExtension) {
        // Version 1 is fixed here, and the type and bundle come from the extension at construction
        // time.
        this(1, googleSignInOptionsExtension.getExtensionType(), googleSignInOptionsExtension.toBundle());
    }
    public final Bundle getBundle()
    {
        return mBundle;
    }

    public final int getType()
    {
        return type;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The start position is saved so that finishObjectHeader can fill in the object's length
        // after fields 1 to 3 are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, this.type);
        SafeParcelWriter.writeBundle(parcel, 3, this.mBundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
