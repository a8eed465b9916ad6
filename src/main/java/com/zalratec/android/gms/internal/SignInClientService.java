package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.internal.AccountAccessor;

/**
 * SignInClientServiceProxy sends these calls as transaction codes 9, 12 and 7, in declaration order.
 */
public interface SignInClientService extends IInterface {
   void zza(AccountAccessor accessor, int id, boolean enabled) throws RemoteException;

   void zza(SignInRequest request, SignInClientCallbacks callbacks) throws RemoteException;

   void zzei(int id) throws RemoteException;
}
