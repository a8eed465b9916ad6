/*
 * Bridges PendingResult to Task: toTask registers a TaskResultCallback as a status listener that
 * completes a fresh TaskCompletionSource, either with the converted result or with an exception
 * from the shared DefaultExceptionConverter. The other two entry points differ only in the
 * ResultConverter they pass in.
 */
package com.zalratec.android.gms.common.internal;

import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Response;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

public final class PendingResultUtils {
    private static final ExceptionConverter exceptionConverter = new DefaultExceptionConverter();

    /**
     * The given response object receives the result and becomes the task's value.
     */
    public static <R extends Result, T extends Response<R>> Task<T> toTaskWithResponse(PendingResult<R> pendingResult, T response) {
        return toTask(pendingResult, new ResponseConverter(response));
    }

    public static <R extends Result, T> Task<T> toTask(PendingResult<R> pendingResult, ResultConverter<R, T> resultConverter) {
        ExceptionConverter exceptionConverter = PendingResultUtils.exceptionConverter;
        TaskCompletionSource<T> taskCompletionSource = new TaskCompletionSource<>();
        pendingResult.addStatusListener(new TaskResultCallback(pendingResult, taskCompletionSource, resultConverter, exceptionConverter));
        return taskCompletionSource.getTask();
    }

    /**
     * VoidConverter completes the task with null on success, so the task reports only success or
     * failure.
     */
    public static <R extends Result> Task<Void> toVoidTask(PendingResult<R> pendingResult) {
        return toTask(pendingResult, new VoidConverter());
    }
}
