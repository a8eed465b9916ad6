/*
 * Completes a ConvertInvitationCall with the status the service reports; it overrides only
 * onStatus, so any other callback falls to EmptyAppInviteCallbacks.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

final class ConvertInvitationCallback
  extends EmptyAppInviteCallbacks
{
  private ConvertInvitationCall operation;

  ConvertInvitationCallback(ConvertInvitationCall operation)
  {
    this.operation = operation;
  }

  public final void onStatus(Status status)
    throws RemoteException
  {
    this.operation.setResult(status);
  }
}
