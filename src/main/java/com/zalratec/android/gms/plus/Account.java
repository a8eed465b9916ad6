/*
 * Declares three account actions on a given client: the name comes back at once, clearing returns
 * nothing, and revoking returns a pending status.
 */
package com.zalratec.android.gms.plus;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * The signed-in plus account of a connected client.
 */
public interface Account {
    void clearDefaultAccount(GoogleApiClient apiClient);

    String getAccountName(GoogleApiClient apiClient);

    PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient apiClient);
}
