/*
 * Implements the log-submission interface on the shared GoogleApi base, bound to
 * ClearcutLogger.API with no options. Callers get instances only through create, because the
 * constructor is private. submit wraps the batch in a LogEventSubmission tied to this API's
 * client, passes it to the inherited zzc, and returns that call's pending result.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;

public final class ClearcutLoggerApiImpl extends GoogleApi<Api.ApiOptions.NoOptions> implements ClearcutLoggerApi
{
    private ClearcutLoggerApiImpl(@NonNull final Context context) {
        super(context, ClearcutLogger.API, null, new com.zalratec.android.gms.common.api.internal.ApiExceptionConverter());
    }

    public static ClearcutLoggerApi create(@NonNull final Context context) {
        return new ClearcutLoggerApiImpl(context);
    }

    @Override
    public final PendingResult<Status> submit(final LogEventBatch logEventBatch) {
        return zzc(new LogEventSubmission(logEventBatch, asGoogleApiClient()));
    }
}
