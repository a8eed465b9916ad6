/*
 * Client-side proxy that fetches an Account over binder by sending an empty request as transaction
 * code 2.
 */
package com.zalratec.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

public final class AccountAccessorProxy extends RemoteProxy implements AccountAccessor {
    AccountAccessorProxy(IBinder remote) {
        super(remote, "com.zalratec.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel data = obtainRequest();
        Parcel result = transact(2, data);
        // The Account is rebuilt from the reply with Account.CREATOR, and the reply parcel is
        // recycled only after that read.
        Account account = ParcelUtils.createParcelable(result, Account.CREATOR);
        result.recycle();
        return account;
    }
}
