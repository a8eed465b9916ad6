/*
 * Parcelable result of a sign-in call, carrying a ConnectionResult and a ResolveAccountResponse.
 * The package constructor used by SignInResponseCreator sets all three fields. writeToParcel emits
 * them as field ids 1, 2 and 3 for that creator to read back.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.internal.ResolveAccountResponse;

public final class SignInResponse extends AbstractSafeParcelable {
   public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
   private final ConnectionResult zzfmd;
   private final ResolveAccountResponse zzjzt;
   private int zzdzm;

   /**
    * Traced through both delegating constructors, this builds version 1 with ConnectionResult(8,
    * null) and a null ResolveAccountResponse.
    */
   public SignInResponse(int code) {
      this(new ConnectionResult(8, null), (ResolveAccountResponse)null);
   }

   SignInResponse(int versionCode, ConnectionResult result, ResolveAccountResponse response) {
      this.zzdzm = versionCode;
      this.zzfmd = result;
      this.zzjzt = response;
   }

   private SignInResponse(ConnectionResult result, ResolveAccountResponse response) {
      this(1, result, (ResolveAccountResponse)null);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      int versionCode = this.zzdzm;
      // Ids 1 to 3 must match the switch cases in SignInResponseCreator, or fields are lost when
      // read back.
      SafeParcelWriter.writeInt(parcel, 1, versionCode);
      SafeParcelWriter.writeParcelable(parcel, 2, this.zzfmd, flags, false);
      SafeParcelWriter.writeParcelable(parcel, 3, this.zzjzt, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }

   public final ConnectionResult zzagu() {
      return this.zzfmd;
   }

   public final ResolveAccountResponse zzbcx() {
      return this.zzjzt;
   }
}
