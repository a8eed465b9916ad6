/*
 * Completes an UpdateInvitationCall with the status the service reports; any other callback falls
 * to EmptyAppInviteCallbacks.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

final class UpdateInvitationCallback
  extends EmptyAppInviteCallbacks
{
  private UpdateInvitationCall operation;

  UpdateInvitationCallback(UpdateInvitationCall operation)
  {
    this.operation = operation;
  }

  public final void onStatus(Status status)
    throws RemoteException
  {
    this.operation.setResult(status);
  }
}
