/*
 * Asks for the app invite referral on behalf of an activity. The launch intent is captured when
 * the call is built. If that intent already carries a referral, the call completes at once with
 * it; otherwise a ReferralCallback completes the call when the service answers.
 */
package com.zalratec.android.gms.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.RemoteException;

import com.zalratec.android.gms.appinvite.AppInviteReferral;
import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

import java.lang.ref.WeakReference;

final class ReferralCall
  extends AppInviteCall
{
  private final Intent intent;
  /**
   * Held weakly so the pending call does not keep the activity reachable; ReferralCallback checks
   * for a cleared reference.
   */
  final WeakReference<Activity> activityRef;
  final boolean startActivityIfReferral;

  public ReferralCall(AppInviteApiImpl api, GoogleApiClient client, Activity activity, boolean startActivityIfReferral)
  {
    super(client);
    this.startActivityIfReferral = startActivityIfReferral;
    this.activityRef = new WeakReference<>(activity);
    this.intent = activity != null ? activity.getIntent() : null;
  }

  protected final void zza(Api.AnyClient apiClient)
    throws RemoteException
  {
    AppInviteClient appInviteClient = (AppInviteClient)apiClient;
    // A referral already present in the launch intent is reported directly
    if (AppInviteReferral.hasReferral(this.intent))
    {
      AppInviteInvitationResultImpl result = new AppInviteInvitationResultImpl(Status.RESULT_SUCCESS, this.intent);
      setResult(result);
      // The service is still asked, but with null callbacks, so AppInviteClient.requestReferral
      // drops a RemoteException rather than failing a call whose result is already set.
      appInviteClient.requestReferral(null);
      return;
    }
    appInviteClient.requestReferral(new ReferralCallback(this));
  }

  protected final Result zzb(Status status)
  {
    return new AppInviteInvitationResultImpl(status, new Intent());
  }
}
