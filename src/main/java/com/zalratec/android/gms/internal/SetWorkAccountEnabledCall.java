/*
 * Turns work accounts on or off with one service call and completes itself right after, without
 * waiting for a callback.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

final class SetWorkAccountEnabledCall
  extends com.zalratec.android.gms.common.api.internal.ApiMethodImpl
{
  private boolean enabled;

  SetWorkAccountEnabledCall(WorkAccountApiImpl workAccountApi, Api api, GoogleApiClient client, boolean enabled)
  {
    super(api, client);
    this.enabled = enabled;
  }
  
  public final void setResult(Object result)
  {
    // Any object that is not a Result fails the cast with a ClassCastException.
    super.setResult((Result)result);
  }

  protected final void zza(Api.AnyClient apiClient)
    throws RemoteException
  {
    ((com.zalratec.android.gms.auth.account.WorkAccountService)((WorkAccountClient)apiClient).getService()).zzap(this.enabled);
    // Reached only if zzap returned; a RemoteException from zzap skips this line and propagates
    // out of zza.
    setResult(new EnableAccountResultImpl(Status.RESULT_SUCCESS));
  }

  protected final Result zzb(Status status)
  {
    return new EnableAccountResultImpl(status);
  }
}
