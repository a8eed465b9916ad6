/*
 * Immutable pair of an integer resource id and a long expiration value. The constructor takes the
 * id first.
 */
package com.zalratec.android.gms.internal;

public final class ConfigResource {
   private final long expiration;
   private final int resourceId;

   public ConfigResource(int resourceId, long expiration) {
      this.resourceId = resourceId;
      this.expiration = expiration;
   }

   public final long getExpiration() {
      return this.expiration;
   }

   public final int getResourceId() {
      return this.resourceId;
   }
}
