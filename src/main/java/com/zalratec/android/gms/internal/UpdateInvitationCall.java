/*
 * Runs one update-invitation request: zza passes the invitation id to the app invite service with
 * an UpdateInvitationCallback, whose onStatus later sets this call's result.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

final class UpdateInvitationCall
  extends AppInviteCall
{
  private final String invitationId;

  public UpdateInvitationCall(AppInviteApiImpl api, GoogleApiClient client, String invitationId)
  {
    super(client);
    this.invitationId = invitationId;
  }

  protected final void zza(Api.AnyClient apiClient)
    throws RemoteException
  {
    // The callback holds this call so it can complete it.
    UpdateInvitationCallback callback = new UpdateInvitationCallback(this);
    String id = this.invitationId;
    try
    {
      ((AppInviteService)((AppInviteClient)apiClient).getService()).updateInvitation(callback, id);
      return;
    }
    catch (RemoteException e)
    {
      // failures of the remote call are passed on to the caller
      throw e;
    }
  }

  protected final Result zzb(Status status)
  {
    // The status itself is the result, since Status is used as a Result here.
    return status;
  }
}
