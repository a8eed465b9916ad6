/*
 * Sends an action code to zzmbf.checkActionCode and, once completed, wraps zzmbq in an
 * ActionCodeInfo as the task result.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

/**
 * Task that handles action codes.
 */
final class ExchangeCodeTask extends AuthTask<Object, TokenAndUserCallback> {

  @NonNull private final String code;

  public ExchangeCodeTask(@NonNull String code) {
    super(4);
    // Null or empty codes fail here, before dispatch can send anything remote.
    this.code = Preconditions.checkNotEmpty(code, "code cannot be null or empty");
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.checkActionCode(code, zzmbd);
  }

  @Override
  public final void zzbpu() {
    zzbc(new ActionCodeInfo(zzmbq));
  }
}
