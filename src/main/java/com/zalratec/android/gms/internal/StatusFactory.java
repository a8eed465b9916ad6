/*
 * Builds a new Status with the fixed internal-error code on each call.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;

public final class StatusFactory {
    public static Status getInternalErrorStatus() {
        return new Status(17024);
    }
}
