/*
 * Value object around one nullable token string. equals compares tokens through Objects.equal and
 * hashCode hashes the same single field, so instances holding equal tokens agree on both. toString
 * shows the token under the label "token".
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class  AuthToken {
   private String token;

   public  AuthToken(@Nullable String token) {
      this.token = token;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(!(other instanceof  AuthToken)) {
         result = false;
      } else {
         AuthToken that = ( AuthToken)other;
         result = Objects.equal(this.token, that.token);
      }

      return result;
   }

   @Nullable
   public final String getToken() {
      return this.token;
   }

   @Override
   public final int hashCode() {
      // Arrays.hashCode over a one-element array gives 31 plus the token's hash, or exactly 31
      // when the token is null.
      Object[] values = new Object[]{this.token};
      return Arrays.hashCode(values);
   }

   @Override
   public final String toString() {
      return Objects.toStringHelper(this).add("token", this.token).toString();
   }
}
