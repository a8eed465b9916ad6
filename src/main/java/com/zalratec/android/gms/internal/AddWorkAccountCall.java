/*
 * Runs one add-work-account request: zza sends the account name to the work account service
 * together with an AddWorkAccountCallback bound to this call, and the result is set later, when
 * that callback's zzd receives the account.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.auth.account.WorkAccountApi;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

final class AddWorkAccountCall
  extends com.zalratec.android.gms.common.api.internal.ApiMethodImpl
{
  private String accountName;

  AddWorkAccountCall(WorkAccountApiImpl workAccountApi, Api api, GoogleApiClient client, String accountName)
  {
    super(api, client);
    this.accountName = accountName;
  }

  public final void setResult(Object result)
  {
    // The cast makes any result other than a WorkAccountApi.AddAccountResult fail with a
    // ClassCastException.
    super.setResult((WorkAccountApi.AddAccountResult)result);
  }
  
  protected final void zza(Api.AnyClient apiClient)
    throws RemoteException
  {
    com.zalratec.android.gms.auth.account.WorkAccountService service = (com.zalratec.android.gms.auth.account.WorkAccountService)((WorkAccountClient)apiClient).getService();
    // The callback keeps this call so it can deliver the result to it.
    AddWorkAccountCallback callback = new AddWorkAccountCallback(this);
    String name = this.accountName;
    service.zza(callback, name);
  }
  
  protected final Result zzb(Status status)
  {
    // A status-only result, so getAccount returns null.
    return new AddAccountResultImpl(status, null);
  }
}
