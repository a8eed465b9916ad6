/*
 * Rebuilds a DynamicLinkWarning from a safe-parcel stream, reading field headers until the end
 * offset returned by the object-header check.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class DynamicLinkWarningCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);

      String message = null;
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of each header give the field id. Id 2 is the message, matching
         // writeToParcel; any other id is skipped, and if the parcel has no field 2 the message
         // stays null.
         switch(65535 & header) {
         case 2:
            message = SafeParcelReader.createString(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Confirms reading stopped at the object's end before the warning is built.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new DynamicLinkWarning(message);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DynamicLinkWarning[size];
   }
}
