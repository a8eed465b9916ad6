/*
 * Connects to the work account service that AddWorkAccountCall, ValidateAccountCall and
 * SetWorkAccountEnabledCall reach through getService, and supplies the start action and descriptor
 * strings.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

public final class WorkAccountClient
  extends com.zalratec.android.gms.common.internal.AbstractGmsClient
{
  public WorkAccountClient(Context context, Looper looper, com.zalratec.android.gms.common.internal.ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    // The fixed value 120 goes to the base client along with the settings and listeners.
    super(context, looper, 120, settings, callbacks, listener);
  }

  protected final IInterface createServiceInterface(IBinder binder)
  {
    // Turning the binder into a service object is left to WorkAccountServiceProxy.zzac.
    return com.zalratec.android.gms.auth.account.WorkAccountServiceProxy.zzac(binder);
  }
  
  protected final String getStartServiceAction()
  {
    return "com.zalratec.android.gms.auth.account.workaccount.START";
  }
  
  protected final String getServiceDescriptor()
  {
    return "com.zalratec.android.gms.auth.account.IWorkAccountService";
  }
}
