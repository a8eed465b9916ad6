package com.zalratec.android.gms.auth.account;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The work account service: add an account by name, check an account, turn work accounts on or
 * off. Replies go to the callbacks given.
 */
public interface zzc extends IInterface {
    void zza(zzb callbacks, String accountName) throws RemoteException;

    void zza(zzb callbacks, Account account) throws RemoteException;

    void zzap(boolean enabled) throws RemoteException;
}
