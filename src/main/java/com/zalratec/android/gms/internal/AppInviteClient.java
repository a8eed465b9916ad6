/*
 * Connects to the app invite service and exposes its referral request. The constructor keeps the
 * authPackage value from the client settings, and zzaae hands it back in a Bundle.
 * createServiceInterface turns the bound binder into the AppInviteService that requestReferral and
 * the invitation calls reach through getService.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;

public final class AppInviteClient
  extends com.zalratec.android.gms.common.internal.AbstractGmsClient
{
  private final String authPackage;

  public AppInviteClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener, com.zalratec.android.gms.common.internal.ClientSettings settings)
  {
    // The fixed value 77 goes to the base client along with the settings and listeners.
    super(context, looper, 77, settings, callbacks, listener);
    this.authPackage = settings.zzakn();
  }

  protected final IInterface createServiceInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    // An in-process service object is used as it is; a remote binder is wrapped in an
    // AppInviteServiceProxy.
    IInterface localInterface = binder.queryLocalInterface("com.zalratec.android.gms.appinvite.internal.IAppInviteService");
    if ((localInterface instanceof AppInviteService)) {
      return (AppInviteService)localInterface;
    }
    return new AppInviteServiceProxy(binder);
  }

  protected final String getStartServiceAction()
  {
    return "com.zalratec.android.gms.appinvite.service.START";
  }

  protected final String getServiceDescriptor()
  {
    // Must match the descriptor queried in createServiceInterface and the one AppInviteServiceProxy uses.
    return "com.zalratec.android.gms.appinvite.internal.IAppInviteService";
  }

  /**
   * ReferralCall passes null here after it has already set its own result, and passes a
   * ReferralCallback otherwise.
   */
  public final void requestReferral(AppInviteCallbacks callbacks)
    throws RemoteException
  {
    try
    {
      ((AppInviteService)getService()).requestReferral(callbacks);
      return;
    }
    catch (RemoteException e)
    {
      // A call waiting on callbacks is told of the failure; with null callbacks its result is set.
      if (callbacks != null)
      {
        throw e;
      }
    }
  }

  protected final Bundle zzaae()
  {
    Bundle bundle = new Bundle();
    // The key is the literal authPackage; a null value from the settings is stored as null.
    bundle.putString("authPackage", this.authPackage);
    return bundle;
  }
}
