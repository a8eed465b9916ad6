package com.zalratec.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.internal.SafeParcelReader;

/**
 * Rebuilds a ResolveAccountRequest from a parcel. Field ids 1 to 4 must match the ids its writer uses.
 */
public final class ResolveAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the parcel keep the defaults below. If an id appears twice, the
        // later value wins.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Account account = null;
        int value = 0;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 3:
                    value = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    break;
                // Ids outside 1 to 4 go to SafeParcelReader.skipUnknownField and are not stored.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResolveAccountRequest(versionCode, account, value, signInAccount);
    }
}
