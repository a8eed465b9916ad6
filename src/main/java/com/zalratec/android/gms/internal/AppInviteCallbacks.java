/*
 * Declares the two results that the app invite service reports back; AppInviteCallbacksStub
 * dispatches them from incoming transactions with codes 1 and 2.
 */
package com.zalratec.android.gms.internal;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

public abstract interface AppInviteCallbacks
  extends IInterface
{
  public abstract void onInvitationResult(Status status, Intent intent)
    throws RemoteException;

  public abstract void onStatus(Status status)
    throws RemoteException;
}
