package com.zalratec.android.gms.auth.account;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The work account service: add an account by name, check an account, turn work accounts on or
 * off. Replies go to the callbacks given.
 */
public interface WorkAccountService extends IInterface {
    void zza(WorkAccountCallbackStub callbacks, String accountName) throws RemoteException;

    void zza(WorkAccountCallbackStub callbacks, Account account) throws RemoteException;

    void zzap(boolean enabled) throws RemoteException;
}
