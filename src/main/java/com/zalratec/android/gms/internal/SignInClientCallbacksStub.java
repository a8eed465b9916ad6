/*
 * Binder stub that decodes incoming sign-in callback transactions. onTransact first offers each
 * call to handleInterfaceTransaction, then parses the arguments of the known codes. Only a
 * SignInResponse is handed on, to the abstract zzb.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Status;

public abstract class SignInClientCallbacksStub extends BinderStub implements SignInClientCallbacks {
   public SignInClientCallbacksStub() {
      // Registering this descriptor lets a caller in the same process get this object back from
      // queryLocalInterface, and remote proxies must use the same string.
      this.attachInterface(this, "com.zalratec.android.gms.signin.internal.ISignInCallbacks");
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      if(this.handleInterfaceTransaction(code, data, reply, flags)) {
         handled = true;
      } else {
         // Codes 3, 4, 6 and 7 only read their arguments; only code 8 is dispatched.
         switch(code) {
         case 3:
            ParcelUtils.createParcelable(data, ConnectionResult.CREATOR);
            ParcelUtils.createParcelable(data, AuthAccountResult.CREATOR);
            break;
         case 4:
            ParcelUtils.createParcelable(data, Status.CREATOR);
            break;
         case 5:
         default:
            // Code 5 and unknown codes return false without writing a reply, so the transaction
            // counts as unhandled.
            return false;
         case 6:
            ParcelUtils.createParcelable(data, Status.CREATOR);
            break;
         case 7:
            ParcelUtils.createParcelable(data, Status.CREATOR);
            ParcelUtils.createParcelable(data, GoogleSignInAccount.CREATOR);
            break;
         case 8:
            this.zzb(ParcelUtils.createParcelable(data, SignInResponse.CREATOR));
         }

         // Every handled code, including the ones whose arguments are only read, replies with no
         // exception.
         reply.writeNoException();
         handled = true;
      }

      return handled;
   }
}
