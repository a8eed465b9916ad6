/*
 * Sends a non-empty action code through zzmbf.sendActionCode and, once completed, finishes without
 * a result value.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

/**
 * Task which sends an action code.
 */
final class SendCodeTask extends AuthTask<Void, TokenAndUserCallback> {

  @NonNull
  private final String code;

  public SendCodeTask(@NonNull String code) {
    super(7);
    // Null or empty codes fail here, before dispatch can send anything.
    this.code = Preconditions.checkNotEmpty(code, "code cannot be null or empty");
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.sendActionCode(code, zzmbd);
  }

  @Override
  public final void zzbpu() {
    zzbc(null);
  }
}
