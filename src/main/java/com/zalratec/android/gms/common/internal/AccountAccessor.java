/*
 * Binder interface exposing a single remote call that returns an Account.
 */
package com.zalratec.android.gms.common.internal;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;
}
