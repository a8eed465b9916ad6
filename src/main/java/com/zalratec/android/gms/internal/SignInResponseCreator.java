/*
 * Rebuilds a SignInResponse from a safe-parcel. Fields 1 to 3 fill the version, ConnectionResult
 * and ResolveAccountResponse, and other ids are skipped. The end check runs before construction.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.internal.ResolveAccountResponse;

public final class SignInResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      ConnectionResult result = null;
      ResolveAccountResponse response = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is the low 16 bits of the header, so a header whose low half is 2 reads
         // the ConnectionResult.
         switch(65535 & header) {
         case 1:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            result = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            break;
         case 3:
            response = SafeParcelReader.createParcelable(parcel, header, ResolveAccountResponse.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Absent fields stay 0 or null, so zzagu and zzbcx can return null.
      return new SignInResponse(versionCode, result, response);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInResponse[size];
   }
}
