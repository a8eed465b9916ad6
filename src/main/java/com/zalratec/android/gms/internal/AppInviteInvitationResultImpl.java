/*
 * Pairs a status with the invitation intent. ReferralCall fills it with its launch intent on
 * success, ReferralCallback with the service's intent, and ReferralCall.zzb with an empty Intent
 * rather than null.
 */
package com.zalratec.android.gms.internal;

import android.content.Intent;

import com.zalratec.android.gms.appinvite.AppInviteInvitationResult;
import com.zalratec.android.gms.common.api.internal.Status;

public final class AppInviteInvitationResultImpl
  implements AppInviteInvitationResult
{
  private final Intent invitationIntent;
  private final Status mStatus;

  public AppInviteInvitationResultImpl(Status status, Intent invitationIntent)
  {
    this.mStatus = status;
    this.invitationIntent = invitationIntent;
  }

  public final Intent getInvitationIntent()
  {
    return this.invitationIntent;
  }

  public final Status getStatus()
  {
    return this.mStatus;
  }
}
