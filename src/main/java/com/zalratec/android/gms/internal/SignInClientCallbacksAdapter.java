package com.zalratec.android.gms.internal;

import android.os.RemoteException;

/**
 * Its empty zzb lets subclasses ignore sign-in responses unless they override it.
 */
public class SignInClientCallbacksAdapter extends SignInClientCallbacksStub {
   @Override
   public void zzb(SignInResponse response) throws RemoteException {
   }
}
