package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.internal.zzan;

public final class zzcwk extends zzed implements zzcwj {
   zzcwk(IBinder remote) {
      super(remote, "com.zalratec.android.gms.signin.internal.ISignInService");
   }

   @Override
   public final void zza(zzan accessor, int id, boolean enabled) throws RemoteException {
      Parcel data = this.zzaz();
      zzef.zza(data, accessor);
      data.writeInt(id);
      zzef.zza(data, enabled);
      // Transaction codes 9, 12 and 7 must match what the remote side expects.
      this.zzb(9, data);
   }

   @Override
   public final void zza(zzcwm request, zzcwh callbacks) throws RemoteException {
      Parcel data = this.zzaz();
      zzef.zza(data, request);
      zzef.zza(data, callbacks);
      this.zzb(12, data);
   }

   @Override
   public final void zzei(int id) throws RemoteException {
      Parcel data = this.zzaz();
      data.writeInt(id);
      this.zzb(7, data);
   }
}
