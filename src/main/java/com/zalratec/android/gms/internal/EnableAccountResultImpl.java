/*
 * Carries only a status for an enable-work-account request; SetWorkAccountEnabledCall builds it on
 * success or from zzb.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

final class EnableAccountResultImpl
  implements Result
{
  private final Status mStatus;

  public EnableAccountResultImpl(Status status)
  {
    this.mStatus = status;
  }

  public final Status getStatus()
  {
    return this.mStatus;
  }
}
