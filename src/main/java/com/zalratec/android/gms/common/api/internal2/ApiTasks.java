package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.tasks.Task;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

public final class ApiTasks {

    /**
     * Helper method to convert a {@link Task Task&lt;Boolean&gt;} to a
     * {@link Task Task&lt;Void&gt;} that fails when the result is false.
     */
    @Deprecated
    public static Task<Void> toVoidTask(Task<Boolean> from) {
        // A true result becomes a successful Void task with a null result. A false result fails
        // the task with an ApiException.
        return from.continueWith(new UnregisterResultContinuation());
    }

    /**
     * Sets the result or the exception for {@link TaskCompletionSource}
     * from a given {@link Status}.
     *
     * @param result  successful result
     * @param status representing success or failure of the call.
     * @param <TResult> result type
     */
    public static <TResult> void setResultOrException(Status status, TResult result, TaskCompletionSource<TResult> tcs) {
        // Exactly one of result or exception is set. On failure the result argument is ignored and
        // the status is wrapped in an ApiException.
        if (status.isSuccess()) {
            tcs.setResult(result);
        } else {
            tcs.setException(new ApiException(status));
        }
    }
}
