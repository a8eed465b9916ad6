/*
 * Carries only a status for an account validation; ValidateAccountCallback builds it from its
 * boolean, and ValidateAccountCall.zzb builds it from a status.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.Status;

final class ValidateAccountResultImpl
  implements Result
{
  private final Status mStatus;

  public ValidateAccountResultImpl(Status status)
  {
    this.mStatus = status;
  }
  
  public final Status getStatus()
  {
    return this.mStatus;
  }
}
