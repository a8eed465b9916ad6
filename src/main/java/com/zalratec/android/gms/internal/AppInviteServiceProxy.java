/*
 * Sends app invite requests to a remote service: each method writes its arguments into a request
 * parcel and issues one transaction through RemoteProxy.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppInviteServiceProxy
  extends RemoteProxy
  implements AppInviteService
{
  AppInviteServiceProxy(IBinder binder)
  {
    super(binder, "com.zalratec.android.gms.appinvite.internal.IAppInviteService");
  }

  public final void convertInvitation(AppInviteCallbacks callbacks, String invitationId)
    throws RemoteException
  {
    Parcel data = obtainRequest();
    // The callbacks go first and the invitation id second; the receiving side reads them in this
    // order.
    ParcelUtils.writeStrongInterface(data, callbacks);
    data.writeString(invitationId);
    // Code 1 is convert, 2 is update and 3 is referral; changing a number sends the request to a
    // different remote method.
    transactAndReadException(1, data);
  }

  public final void requestReferral(AppInviteCallbacks callbacks)
    throws RemoteException
  {
    Parcel data = obtainRequest();
    ParcelUtils.writeStrongInterface(data, callbacks);
    transactAndReadException(3, data);
  }

  public final void updateInvitation(AppInviteCallbacks callbacks, String invitationId)
    throws RemoteException
  {
    Parcel data = obtainRequest();
    ParcelUtils.writeStrongInterface(data, callbacks);
    data.writeString(invitationId);
    transactAndReadException(2, data);
  }
}
