/*
 * Parcelable result holding a short link, a preview link and a list of warnings. writeToParcel
 * emits them as safe-parcel fields 1, 2 and 3, and ShortDynamicLinkCreator reads the same ids
 * back, so the numbering must match on both sides.
 */
package com.zalratec.android.gms.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ShortDynamicLink extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ShortDynamicLink> CREATOR = new ShortDynamicLinkCreator();
   private final Uri previewLink;
   private final Uri shortLink;
   private final List<DynamicLinkWarning> warnings;

   /**
    * Any argument may be null, because the creator passes null for each field missing from the
    * parcel.
    */
   public ShortDynamicLink(Uri shortLink, Uri previewLink, List<DynamicLinkWarning> warnings) {
      this.shortLink = shortLink;
      this.previewLink = previewLink;
      this.warnings = warnings;
   }

   public final Uri getPreviewLink() {
      return this.previewLink;
   }

   public final Uri getShortLink() {
      return this.shortLink;
   }

   public final List<DynamicLinkWarning> getWarnings() {
      return this.warnings;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeParcelable(dest, 1, this.getShortLink(), flags, false);
      SafeParcelWriter.writeParcelable(dest, 2, this.getPreviewLink(), flags, false);
      // Warnings are written as a typed list, so each DynamicLinkWarning parcels itself. The
      // reader rebuilds them with DynamicLinkWarning.CREATOR.
      SafeParcelWriter.writeTypedList(dest, 3, this.getWarnings(), false);
      SafeParcelWriter.finishObjectHeader(dest, header);
   }
}
