package com.zalratec.android.gms.auth.account;

import android.accounts.Account;

import com.zalratec.android.gms.common.api.internal.Result;

/**
 * Work accounts on the device.
 */
public interface WorkAccountApi {
    /** Result of adding a work account: the account added, or null when none was. */
    interface AddAccountResult extends Result {
        Account getAccount();
    }
}
