/*
 * Rebuilds a SignInRequest from a safe-parcel by walking field headers up to the end offset from
 * validateObjectHeader. It keeps the version and the ResolveAccountRequest.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.internal.ResolveAccountRequest;

public final class SignInRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // An absent field leaves version 0 and a null request, so readers must allow a null ResolveAccountRequest.
      int versionCode = 0;
      ResolveAccountRequest request = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header: id 1 is the version and id 2 is the
         // request. Any other id is passed over rather than failing the read.
         switch(65535 & header) {
         case 1:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            request = SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SignInRequest(versionCode, request);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns a typed array so Parcel can fill SignInRequest arrays; each element starts null.
      return new SignInRequest[size];
   }
}
