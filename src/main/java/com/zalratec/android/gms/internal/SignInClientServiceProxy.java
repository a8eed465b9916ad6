/*
 * Client-side binder proxy for the sign-in service. Each method writes its arguments into a
 * request parcel in a fixed order, which the remote side must read back the same way, and then
 * sends it with transactAndReadException under the method's transaction code.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.internal.AccountAccessor;

public final class SignInClientServiceProxy extends RemoteProxy implements SignInClientService {
   SignInClientServiceProxy(IBinder remote) {
      super(remote, "com.zalratec.android.gms.signin.internal.ISignInService");
   }

   @Override
   public final void zza(AccountAccessor accessor, int id, boolean enabled) throws RemoteException {
      Parcel data = obtainRequest();
      ParcelUtils.writeStrongInterface(data, accessor);
      data.writeInt(id);
      ParcelUtils.writeBoolean(data, enabled);
      // Transaction codes 9, 12 and 7 must match what the remote side expects.
      transactAndReadException(9, data);
   }

   @Override
   public final void zza(SignInRequest request, SignInClientCallbacks callbacks) throws RemoteException {
      Parcel data = obtainRequest();
      ParcelUtils.writeParcelable(data, request);
      // Writing the callbacks as a strong interface hands the service a binder it can call back on
      // with the response.
      ParcelUtils.writeStrongInterface(data, callbacks);
      transactAndReadException(12, data);
   }

   @Override
   public final void zzei(int id) throws RemoteException {
      Parcel data = obtainRequest();
      data.writeInt(id);
      transactAndReadException(7, data);
   }
}
