package com.zalratec.android.gms.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Result whose status depends only on the status code. 0 maps to Status.RESULT_SUCCESS, and any other value
 * maps to Status.RESULT_CANCELED.
 */
public final class AuthAccountResult extends AbstractSafeParcelable implements Result {
   public static final Parcelable.Creator<AuthAccountResult> CREATOR = new AuthAccountResultCreator();
   private Intent zzjzp;
   private int zzjzo;
   private int zzdzm;

   public AuthAccountResult() {
      this(0, (Intent)null);
   }

   AuthAccountResult(int versionCode, int statusCode, Intent intent) {
      this.zzdzm = versionCode;
      this.zzjzo = statusCode;
      this.zzjzp = intent;
   }

   private AuthAccountResult(int statusCode, Intent intent) {
      this(2, 0, (Intent)null);
   }

   @Override
   public final Status getStatus() {
      Status status;
      if(this.zzjzo == 0) {
         status = Status.RESULT_SUCCESS;
      } else {
         status = Status.RESULT_CANCELED;
      }

      return status;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids 1, 2 and 3 must stay in step with the switch cases in AuthAccountResultCreator, or fields will be
      // dropped when read back.
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.zzdzm);
      SafeParcelWriter.writeInt(parcel, 2, this.zzjzo);
      SafeParcelWriter.writeParcelable(parcel, 3, this.zzjzp, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
