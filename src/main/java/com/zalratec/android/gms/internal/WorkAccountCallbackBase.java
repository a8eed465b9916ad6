/*
 * Gives both work account callbacks a throwing body; AddWorkAccountCallback overrides zzd and
 * ValidateAccountCallback overrides zzao.
 */
package com.zalratec.android.gms.internal;

import android.accounts.Account;

class WorkAccountCallbackBase
  extends com.zalratec.android.gms.auth.account.WorkAccountCallbackStub
{
  public void zzao(boolean success)
  {
    throw new UnsupportedOperationException();
  }

  public void zzd(Account account)
  {
    throw new UnsupportedOperationException();
  }
}
