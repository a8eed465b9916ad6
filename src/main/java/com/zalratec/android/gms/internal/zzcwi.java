package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.Status;

public abstract class zzcwi extends zzee implements zzcwh {
   public zzcwi() {
      // Registering under this descriptor lets a caller in the same process get this object back
      // directly instead of a proxy.
      this.attachInterface(this, "com.zalratec.android.gms.signin.internal.ISignInCallbacks");
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // Codes the superclass handles first never reach the switch below.
      if(this.zza(code, data, reply, flags)) {
         handled = true;
      } else {
         // Codes 3, 4, 6 and 7 only read their arguments; only code 8 is dispatched.
         switch(code) {
         case 3:
            zzef.zza(data, ConnectionResult.CREATOR);
            zzef.zza(data, zzcwe.CREATOR);
            break;
         case 4:
            zzef.zza(data, Status.CREATOR);
            break;
         case 5:
         default:
            // Returning false marks the code as unknown, and no reply is written.
            return false;
         case 6:
            zzef.zza(data, Status.CREATOR);
            break;
         case 7:
            zzef.zza(data, Status.CREATOR);
            zzef.zza(data, GoogleSignInAccount.CREATOR);
            break;
         case 8:
            this.zzb((zzcwo)zzef.zza(data, zzcwo.CREATOR));
         }

         // Every handled code gets an empty success reply, whether or not it was dispatched.
         reply.writeNoException();
         handled = true;
      }

      return handled;
   }
}
