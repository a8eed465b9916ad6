package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote callback contract. SignInClientCallbacksStub receives zzb calls under transaction code 8.
 */
public interface SignInClientCallbacks extends IInterface {
   void zzb(SignInResponse response) throws RemoteException;
}
