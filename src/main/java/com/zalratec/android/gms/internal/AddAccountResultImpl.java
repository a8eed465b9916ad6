/*
 * Holds the status and account that answer an add-work-account request; AddWorkAccountCall.zzb
 * fills it with a null account, and AddWorkAccountCallback uses WorkAccountApiImpl.zzdzt whenever
 * the account is null.
 */
package com.zalratec.android.gms.internal;

import android.accounts.Account;

import com.zalratec.android.gms.auth.account.WorkAccountApi;
import com.zalratec.android.gms.common.api.internal.Status;

final class AddAccountResultImpl
  implements WorkAccountApi.AddAccountResult
{
    private final Account account;
    private final Status mStatus;

  public AddAccountResultImpl(Status status, Account account)
  {
    this.mStatus = status;
    this.account = account;
  }
  
  public final Account getAccount()
  {
    return this.account;
  }
  
  public final Status getStatus()
  {
    return this.mStatus;
  }
}
