/*
 * Reads a ShortDynamicLink from a safe-parcel stream. After the header check it loops over fields
 * until the end offset, dispatching on each field's id.
 */
package com.zalratec.android.gms.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ShortDynamicLinkCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList warnings = null;
      Uri previewLink = null;
      Uri shortLink = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header are the field id. Ids 1 and 2 are Uris and id 3 is the
         // warning list; any other id is skipped, and an absent field stays null. For example, a
         // parcel with only field 1 yields a link whose preview and warnings are both null.
         switch(65535 & header) {
         case 1:
            shortLink = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            break;
         case 2:
            previewLink = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            break;
         case 3:
            warnings = SafeParcelReader.createTypedList(parcel, header, DynamicLinkWarning.CREATOR);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Confirms the loop consumed exactly up to end before the result is built.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ShortDynamicLink(shortLink, previewLink, warnings);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ShortDynamicLink[size];
   }
}
