/*
 * Parcelable warning holding one message string. writeToParcel stores it as safe-parcel field 2,
 * the id DynamicLinkWarningCreator reads back.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class DynamicLinkWarning extends AbstractSafeParcelable {
   public static final Parcelable.Creator<DynamicLinkWarning> CREATOR = new DynamicLinkWarningCreator();
   private final String message;

   public DynamicLinkWarning(String message) {
      this.message = message;
   }

   /**
    * Returns null in every case; no code is stored or parcelled.
    */
   public final String getCode() {
      return null;
   }

   public final String getMessage() {
      return this.message;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The value from beginObjectHeader must be handed to finishObjectHeader after the fields are
      // written.
      int header = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeString(dest, 2, this.getMessage(), false);
      SafeParcelWriter.finishObjectHeader(dest, header);
   }
}
