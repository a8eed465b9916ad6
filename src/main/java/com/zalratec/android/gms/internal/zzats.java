package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Requests to the account transfer service. Each overload is sent under its own transaction code
 * in zzatt.
 */
public interface zzats extends IInterface {
    void zza(zzatq callbacks, zzaty request) throws RemoteException;

    void zza(zzatq callbacks, zzatu request) throws RemoteException;

    void zza(zzatq callbacks, zzaua request) throws RemoteException;

    void zza(zzatq callbacks, zzatw request) throws RemoteException;

    void zza(zzatq callbacks, AccountTypeInfo request) throws RemoteException;
}
