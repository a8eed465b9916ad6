/*
 * Safe-parcel wrapper that carries one ResolveAccountRequest, together with a version number, to
 * the sign-in service; SignInRequestCreator rebuilds it on the receiving side.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.ResolveAccountRequest;

/**
 * Request wrapper. The public constructor always sets version 1.
 */
public final class SignInRequest extends AbstractSafeParcelable {
   public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
   private ResolveAccountRequest zzjzs;
   private int zzdzm;

   /**
    * SignInRequestCreator uses this to rebuild an instance from whatever version and request the
    * parcel held, including 0 and null when those fields were absent.
    */
   SignInRequest(int versionCode, ResolveAccountRequest request) {
      this.zzdzm = versionCode;
      this.zzjzs = request;
   }

   public SignInRequest(ResolveAccountRequest request) {
      this(1, request);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Ids 1 and 2 must match the cases read in SignInRequestCreator.
      SafeParcelWriter.writeInt(parcel, 1, this.zzdzm);
      SafeParcelWriter.writeParcelable(parcel, 2, this.zzjzs, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
