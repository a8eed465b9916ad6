/*
 * Sends one batch of log events and reports the outcome later as a pending Status.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

public interface ClearcutLoggerApi
{
    PendingResult<Status> submit(LogEventBatch logEventBatch);
}
