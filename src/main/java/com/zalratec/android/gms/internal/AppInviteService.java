/*
 * Declares the three app invite service operations, each taking the callbacks that receive its
 * result; AppInviteServiceProxy sends them as transactions 1, 3 and 2, in declaration order.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AppInviteService
  extends IInterface
{
  public abstract void convertInvitation(AppInviteCallbacks callbacks, String invitationId)
    throws RemoteException;

  public abstract void requestReferral(AppInviteCallbacks callbacks)
    throws RemoteException;

  public abstract void updateInvitation(AppInviteCallbacks callbacks, String invitationId)
    throws RemoteException;
}
