/*
 * Rebuilds an AuthAccountResult from a safe-parcel: it finds the object's end offset, then reads
 * field headers until that offset, keeping ids 1 to 3 and skipping the rest, before building the
 * result.
 */
package com.zalratec.android.gms.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class AuthAccountResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int versionCode = 0;
      int statusCode = 0;
      Intent intent = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Only the low 16 bits of each header pick the field id, so a header whose low half is 3
         // reads the Intent.
         switch(65535 & header) {
         case 1:
            versionCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            statusCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Fields missing from the parcel keep their defaults of 0, 0 and null.
      return new AuthAccountResult(versionCode, statusCode, intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new AuthAccountResult[size];
   }
}
