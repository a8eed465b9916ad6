/*
 * Ties app invite operations to AppInvite.API and an AppInviteClient; ConvertInvitationCall,
 * UpdateInvitationCall and ReferralCall extend it and supply the service call.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.appinvite.AppInvite;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;

abstract class AppInviteCall<R extends Result>
  extends com.zalratec.android.gms.common.api.internal.ApiMethodImpl<R, AppInviteClient>
{
  public AppInviteCall(GoogleApiClient client)
  {
    super(AppInvite.API, client);
  }
}
