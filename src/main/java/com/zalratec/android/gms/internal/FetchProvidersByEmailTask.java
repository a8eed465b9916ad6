package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.pdffile.auth.ProviderQuery;

/**
 * Task which fetches the providers for a given email.
 */
final class FetchProvidersByEmailTask extends AuthTask<ProviderQuery, TokenAndUserCallback> {

  @NonNull
  private final String email;

  public FetchProvidersByEmailTask(@NonNull String email) {
    // Passes 3. The email is checked once here and sent unchanged in dispatch.
    super(3);
    this.email = Preconditions.checkNotEmpty(email, "email cannot be null or empty");
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.fetchSignInMethods(email, zzmbd);
  }

  @Override
  public final void zzbpu() {
    // Wraps zzmbp in ProviderQueryResult, so zzmbp must be set before completion.
    zzbc(new ProviderQueryResult(zzmbp));
  }
}
