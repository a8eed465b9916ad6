/*
 * Rebuilds a SignInOptionsExtension from a safe-parcel object by reading its version code, type
 * and Bundle from fields 1 to 3 and handing them to its constructor; newArray serves Parcelable
 * arrays.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.internal.SafeParcelReader;

public final class SignInOptionsExtensionCreator implements Parcelable.Creator<SignInOptionsExtension> {
    @Override
    public final SignInOptionsExtension createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0 for version and type, null for the
        // bundle.
        int versionCode = 0;
        int type = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1: versionCode = SafeParcelReader.readInt(parcel, header); break;
                case 2: type = SafeParcelReader.readInt(parcel, header); break;
                case 3: bundle = SafeParcelReader.createBundle(parcel, header); break;
                // Unknown field numbers are skipped, so the loop still reaches the object's end.
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInOptionsExtension(versionCode, type, bundle);
    }

    @Override
    public final SignInOptionsExtension[] newArray(int size) {
        return new SignInOptionsExtension[size];
    }
}
