/*
 * Runs one account validation: zza sends the account to the work account service with a
 * ValidateAccountCallback, whose zzao later sets a ValidateAccountResultImpl holding either
 * success or WorkAccountApiImpl.zzdzt.
 */
package com.zalratec.android.gms.internal;

import android.accounts.Account;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

final class ValidateAccountCall
  extends com.zalratec.android.gms.common.api.internal.ApiMethodImpl
{
  private Account account;

  ValidateAccountCall(WorkAccountApiImpl workAccountApi, Api api, GoogleApiClient client, Account account)
  {
    super(api, client);
    this.account = account;
  }

  public final void setResult(Object result)
  {
    // Any object that is not a Result fails the cast with a ClassCastException.
    super.setResult((Result)result);
  }
  
  protected final void zza(Api.AnyClient apiClient)
    throws RemoteException
  {
    com.zalratec.android.gms.auth.account.WorkAccountService service = (com.zalratec.android.gms.auth.account.WorkAccountService)((WorkAccountClient)apiClient).getService();
    ValidateAccountCallback callback = new ValidateAccountCallback(this);
    Account target = this.account;
    service.zza(callback, target);
  }

  protected final Result zzb(Status status)
  {
    // Builds a status-only result of the same type that the callback delivers.
    return new ValidateAccountResultImpl(status);
  }
}
