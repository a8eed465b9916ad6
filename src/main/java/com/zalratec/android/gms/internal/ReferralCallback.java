/*
 * Completes a ReferralCall with the status and intent the service returns. If the intent holds a
 * referral and the call asked for it, it then starts that intent from the calling activity,
 * provided the activity still exists.
 */
package com.zalratec.android.gms.internal;

import android.app.Activity;
import android.content.Intent;

import com.zalratec.android.gms.appinvite.AppInviteReferral;
import com.zalratec.android.gms.common.api.internal.Status;

final class ReferralCallback
  extends EmptyAppInviteCallbacks
{
  private ReferralCall operation;

  ReferralCallback(ReferralCall operation)
  {
    this.operation = operation;
  }

  public final void onInvitationResult(Status status, Intent intent)
  {
    AppInviteInvitationResultImpl result = new AppInviteInvitationResultImpl(status, intent);
    // The result is set before any activity start, so a collected activity only skips the launch.
    this.operation.setResult(result);
    // Opens the referral in the calling activity when requested and still alive
    if ((AppInviteReferral.hasReferral(intent)) && (this.operation.startActivityIfReferral) && (this.operation.activityRef != null))
    {
      Activity activity = this.operation.activityRef.get();
      if (activity != null) {
        activity.startActivity(intent);
      }
    }
  }
}
