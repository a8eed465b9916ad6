/*
 * Status listener that settles a TaskCompletionSource once the PendingResult reports its Status.
 * On success it reads the result and runs it through the ResultConverter to set the task value; on
 * any other status it sets the exception built by the ExceptionConverter.
 */
package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

final class TaskResultCallback implements PendingResult.StatusListener {
    private PendingResult result;
    private ResultConverter converter;
    private ExceptionConverter exceptionConverter;
    private TaskCompletionSource source;

    TaskResultCallback(PendingResult pendingResult, TaskCompletionSource taskCompletionSource, ResultConverter resultConverter, ExceptionConverter exceptionConverter) {
        this.result = pendingResult;
        this.source = taskCompletionSource;
        this.converter = resultConverter;
        this.exceptionConverter = exceptionConverter;
    }

    @Override
    public final void onComplete(Status status) {
        // Only isSuccess decides the branch; the result object is read only on success, never on
        // failure.
        if (status.isSuccess()) {
            // The result is already available once the status is reported, so no waiting is needed
            this.source.setResult(this.converter.convert(this.result.await(0L, TimeUnit.MILLISECONDS)));
        } else {
            // The status itself is handed on, so with the default converter a status with a
            // resolution becomes a ResolvableApiException.
            this.source.setException(this.exceptionConverter.toException(status));
        }
    }
}
