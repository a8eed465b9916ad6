package com.zalratec.android.gms.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Result whose status depends only on the status code. 0 maps to Status.zzfky, and any other value
 * maps to Status.zzflc.
 */
public final class zzcwe extends zzbej implements Result {
   public static final Parcelable.Creator<zzcwe> CREATOR = new zzcwf();
   private Intent zzjzp;
   private int zzjzo;
   private int zzdzm;

   public zzcwe() {
      this(0, (Intent)null);
   }

   zzcwe(int versionCode, int statusCode, Intent intent) {
      this.zzdzm = versionCode;
      this.zzjzo = statusCode;
      this.zzjzp = intent;
   }

   private zzcwe(int statusCode, Intent intent) {
      this(2, 0, (Intent)null);
   }

   @Override
   public final Status getStatus() {
      Status status;
      if(this.zzjzo == 0) {
         status = Status.zzfky;
      } else {
         status = Status.zzflc;
      }

      return status;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids 1, 2 and 3 must stay in step with the switch cases in zzcwf, or fields will be
      // dropped when read back.
      int header = zzbem.zze(parcel);
      zzbem.zzc(parcel, 1, this.zzdzm);
      zzbem.zzc(parcel, 2, this.zzjzo);
      zzbem.zza(parcel, 3, this.zzjzp, flags, false);
      zzbem.zzai(parcel, header);
   }
}
