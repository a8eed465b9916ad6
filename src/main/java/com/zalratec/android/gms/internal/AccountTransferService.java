package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Requests to the account transfer service. Each overload is sent under its own transaction code
 * in AccountTransferServiceProxy.
 */
public interface AccountTransferService extends IInterface {
    void zza(AccountTransferCallbacks callbacks, zzaty request) throws RemoteException;

    void zza(AccountTransferCallbacks callbacks, zzatu request) throws RemoteException;

    void zza(AccountTransferCallbacks callbacks, zzaua request) throws RemoteException;

    void zza(AccountTransferCallbacks callbacks, zzatw request) throws RemoteException;

    void zza(AccountTransferCallbacks callbacks, AccountTypeInfo request) throws RemoteException;
}
