package com.zalratec.android.gms.appinvite;

import android.content.Intent;

import com.zalratec.android.gms.common.api.internal.Result;

/**
 * Result of a referral request: its status and the intent that carried the invitation.
 */
public interface AppInviteInvitationResult extends Result {
    Intent getInvitationIntent();
}
