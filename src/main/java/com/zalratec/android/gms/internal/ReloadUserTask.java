/*
 * Fetches account info with the current access token, then calls zzmbg.zzbpm and completes with a
 * null result.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

/**
 * Task which reloads a user.
 */
final class ReloadUserTask extends AuthTask<Void, UserReloadListener> {

  public ReloadUserTask() {
    super(5);
  }

  @Override
  public final void dispatch() throws RemoteException {
    zzmbf.getAccountInfo(zzmbe.getAccessToken2(), zzmbd);
  }

  @Override
  public final void zzbpu() {
    zzmbg.zzbpm();
    zzbc(null);
  }
}
