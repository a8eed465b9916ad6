/*
 * Receives app invite results over binder and turns each incoming transaction into a call on the
 * AppInviteCallbacks methods that a subclass implements.
 */
package com.zalratec.android.gms.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

public abstract class AppInviteCallbacksStub
  extends BinderStub
  implements AppInviteCallbacks
{
  public AppInviteCallbacksStub()
  {
    attachInterface(this, "com.zalratec.android.gms.appinvite.internal.IAppInviteCallbacks");
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    if (handleInterfaceTransaction(code, data, reply, flags)) {
      return true;
    }
    // 1 delivers a status, 2 a status with the invitation intent
    switch (code)
    {
    // Unknown codes return false and leave the reply unwritten.
    default:
      return false;
    case 1:
      onStatus(ParcelUtils.createParcelable(data, Status.CREATOR));
      break;
    case 2:
      // Arguments are read in order, status then intent, so the sender must write them in that
      // same order.
      onInvitationResult(ParcelUtils.createParcelable(data, Status.CREATOR), ParcelUtils.createParcelable(data, Intent.CREATOR));
      break;
    }
    reply.writeNoException();
    return true;
  }
}
