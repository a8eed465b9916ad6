/*
 * Connects to the account activation state service. The constructor hands the base client its
 * settings, its listeners and the fixed value 74, and the two string getters supply the start
 * action and the descriptor. Once a binder arrives, createServiceInterface turns it into an
 * AccountActivationStateService, either the in-process object or a proxy.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

public final class AccountActivationStateClient
  extends com.zalratec.android.gms.common.internal.AbstractGmsClient
{
  public AccountActivationStateClient(Context context, Looper looper, com.zalratec.android.gms.common.internal.ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    super(context, looper, 74, settings, callbacks, listener);
  }

  protected final IInterface createServiceInterface(IBinder binder)
  {
    // No binder yields no service object.
    if (binder == null) {
      return null;
    }
    // queryLocalInterface returns the object itself only when the binder lives in this process; in
    // every other case the binder is wrapped in an AccountActivationStateServiceProxy.
    IInterface localInterface = binder.queryLocalInterface("com.zalratec.android.gms.auth.api.accountactivationstate.internal.IAccountActivationStateService");
    if ((localInterface instanceof AccountActivationStateService)) {
      return (AccountActivationStateService)localInterface;
    }
    return new AccountActivationStateServiceProxy(binder);
  }

  @NonNull
  protected final String getStartServiceAction()
  {
    return "com.zalratec.android.gms.auth.api.accountactivationstate.START";
  }

  @NonNull
  protected final String getServiceDescriptor()
  {
    // Must match the descriptor queried in createServiceInterface and the one the proxy uses.
    return "com.zalratec.android.gms.auth.api.accountactivationstate.internal.IAccountActivationStateService";
  }
}
