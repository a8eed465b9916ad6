/*
 * Refreshes an access token from a stored refresh token, then records the token on zzmbn, passes
 * zzmbn and zzmbe to zzmbg.zza and completes with an AuthResult holding zzmbn's access token.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.AuthResult;

/**
 * Task which refreshes an access token using the refresh token.
 */
final class RefreshTokenTask extends AuthTask<AuthResult, TokenAndUserCallback> {

  @NonNull
  private final String refreshToken;

  public RefreshTokenTask(@NonNull String refreshToken) {
    super(1);
    // Rejects empty strings as well as null.
    this.refreshToken = Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be null");
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.refreshAccessToken(refreshToken, zzmbd);
  }

  @Override
  public final void zzbpu() {
    // Set first so the object zzmbg.zza receives already carries the refresh token.
    zzmbn.setRefreshToken(refreshToken);
    zzmbg.zza(zzmbn, zzmbe);
    zzbc(new AuthResult(zzmbn.getAccessToken()));
  }
}
