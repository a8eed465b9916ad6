package com.zalratec.android.gms.internal;

import android.accounts.Account;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Completes an AddWorkAccountCall from the service's reply.
 */
final class AddWorkAccountCallback
  extends WorkAccountCallbackBase
{
  private AddWorkAccountCall operation;

  AddWorkAccountCallback(AddWorkAccountCall operation)
  {
    this.operation = operation;
  }

  public final void zzd(Account account)
  {
    AddWorkAccountCall call = this.operation;
    // A null account counts as failure (WorkAccountApiImpl.zzdzt), and the null is still passed on.
    Status status = account != null ? Status.RESULT_SUCCESS : WorkAccountApiImpl.zzdzt;
    call.setResult(new AddAccountResultImpl(status, account));
  }
}
