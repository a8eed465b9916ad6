/*
 * An AppException subtype that carries only a non-null message and adds nothing else.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.NonNull;

import com.zalratec.pdffile.AppException;

public final class AuthException extends AppException {
   public AuthException(@NonNull String message) {
      super(message);
   }
}
