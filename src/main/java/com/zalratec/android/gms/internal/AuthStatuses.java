package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Statuses the auth client raises itself.
 */
final class AuthStatuses {
    private AuthStatuses() {
    }

    /**
     * The account the service answered for is not the signed-in user.
     */
    static Status zzbqk() {
        return new Status(17024, "The credential is for another user than the one signed in");
    }
}
