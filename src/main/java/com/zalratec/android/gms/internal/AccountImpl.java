/*
 * Carries out account actions through the Plus client tied to the given GoogleApiClient. Clearing
 * and name reading call Plus.getPlusClient directly, while revoking wraps the work in a
 * RevokeAccessOperation passed to apiClient.execute, which returns its pending Status.
 */
package com.zalratec.android.gms.internal;

import android.annotation.SuppressLint;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.plus.Account;
import com.zalratec.android.gms.plus.Plus;
import com.zalratec.android.gms.plus.internal.PlusClient;

public final class AccountImpl implements Account {
    @Override
    public final void clearDefaultAccount(GoogleApiClient apiClient) {
        PlusClient plusClient = Plus.getPlusClient(apiClient, false);
        // Obtained with false; when it is null, clearing does nothing instead of throwing.
        if (plusClient != null) {
            plusClient.clearDefaultAccount();
        }
    }

    @Override
    public final String getAccountName(GoogleApiClient apiClient) {
        return Plus.getPlusClient(apiClient, true).getAccountName();
    }

    @Override
    @SuppressLint({"MissingRemoteException"})
    public final PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient apiClient) {
        return apiClient.execute(new RevokeAccessOperation(this, apiClient));
    }
}
