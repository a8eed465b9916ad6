package com.zalratec.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.internal.Scope;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * SignInButtonOptionsCreator switches on the field ids written here (1 to 4), so renumbering one breaks reading.
 */
public final class SignInButtonOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInButtonOptions> CREATOR = new SignInButtonOptionsCreator();
    private int zzdzm;
    private final int zzfzf;
    private final int zzfzg;
    @Deprecated
    private final Scope[] zzfzh;

    SignInButtonOptions(int versionCode, int firstValue, int secondValue, Scope[] scopes) {
        this.zzdzm = versionCode;
        this.zzfzf = firstValue;
        this.zzfzg = secondValue;
        this.zzfzh = scopes;
    }

    // the scopes argument is ignored; version 1 is always written
    public SignInButtonOptions(int firstValue, int secondValue, Scope[] scopes) {
        this(1, firstValue, secondValue, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader takes the start returned by SafeParcelWriter.beginObjectHeader, so every field must be written between this
        // pair.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.zzdzm);
        SafeParcelWriter.writeInt(parcel, 2, this.zzfzf);
        SafeParcelWriter.writeInt(parcel, 3, this.zzfzg);
        SafeParcelWriter.writeTypedArray(parcel, 4, this.zzfzh, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
