/*
 * Completes a ValidateAccountCall from the service's boolean answer; zzd is left to
 * WorkAccountCallbackBase, so it throws UnsupportedOperationException if called here.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

final class ValidateAccountCallback
  extends WorkAccountCallbackBase
{
  private ValidateAccountCall operation;

  ValidateAccountCallback(ValidateAccountCall operation)
  {
    this.operation = operation;
  }
  
  public final void zzao(boolean success)
  {
    ValidateAccountCall call = this.operation;
    // True maps to Status.RESULT_SUCCESS and false to WorkAccountApiImpl.zzdzt.
    Status status = success ? Status.RESULT_SUCCESS : WorkAccountApiImpl.zzdzt;
    call.setResult(new ValidateAccountResultImpl(status));
  }
}
