/*
 * Carries the answer to an account-resolution request: a binder for the account accessor, the
 * connection result and two save flags. The fields are set once in the constructor and exposed by
 * getters, and writeToParcel writes them in id order 1 to 5. getAccountAccessor turns the raw
 * binder into a usable interface on each call.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.internal.AbstractSafeParcelable;
import com.zalratec.android.gms.internal.SafeParcelWriter;

/**
 * The account sign-in resolved (as the binder of its accessor), and whether to keep it as the
 * default; field ids match the reader ResolveAccountResponseCreator.
 */
public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    private final int versionCode;
    private final IBinder accountAccessor;
    private final ConnectionResult connectionResult;
    private final boolean saveDefaultAccount;
    private final boolean saveAccountFlag;

    /**
     * Package-private, so only classes in this package, such as the reader, can build an instance.
     */
    ResolveAccountResponse(int versionCode, IBinder accountAccessor, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean saveAccountFlag) {
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.saveAccountFlag = saveAccountFlag;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final AccountAccessor getAccountAccessor() {
        // Without a binder there is nothing to wrap, so callers get null rather than a proxy.
        if (this.accountAccessor == null) {
            return null;
        }
        // queryLocalInterface returns the object itself when the binder lives in this process and
        // matches the descriptor, so same-process calls skip the proxy. Otherwise it gives null,
        // and the binder is wrapped in AccountAccessorProxy.
        IInterface local = this.accountAccessor.queryLocalInterface("com.zalratec.android.gms.common.internal.IAccountAccessor");
        return local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(this.accountAccessor);
    }

    public final boolean getSaveDefaultAccount() {
        return this.saveDefaultAccount;
    }

    public final boolean getSaveAccountFlag() {
        return this.saveAccountFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeIBinder(parcel, 2, this.accountAccessor, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.connectionResult, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.saveDefaultAccount);
        SafeParcelWriter.writeBoolean(parcel, 5, this.saveAccountFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
