package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote callback contract. zzcwi receives zzb calls under transaction code 8.
 */
public interface zzcwh extends IInterface {
   void zzb(SignInResponse response) throws RemoteException;
}
