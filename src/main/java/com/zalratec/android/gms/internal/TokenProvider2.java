/*
 * Source of AuthResult tasks and the current user id. getAccessToken takes a force-refresh flag,
 * and getUid may return null.
 */
package com.zalratec.android.gms.internal;

import android.support.annotation.Nullable;

import com.zalratec.android.gms.tasks.Task;
import com.zalratec.pdffile.auth.AuthResult;

public interface TokenProvider2 {
   Task<AuthResult> getAccessToken(boolean forceRefresh);

   @Nullable
   String getUid();
}
