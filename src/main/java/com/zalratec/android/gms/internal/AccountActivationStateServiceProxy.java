/*
 * Wraps a remote binder as an AccountActivationStateService, handing RemoteProxy the same
 * descriptor string that the client queries and reports.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;

public final class AccountActivationStateServiceProxy
  extends RemoteProxy
  implements AccountActivationStateService
{
  AccountActivationStateServiceProxy(IBinder binder)
  {
    super(binder, "com.zalratec.android.gms.auth.api.accountactivationstate.internal.IAccountActivationStateService");
  }
}
