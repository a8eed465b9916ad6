/*
 * Turns a boolean task result into a void outcome for ApiTasks.toVoidTask: true yields null, while
 * false fails the task with an ApiException.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.ApiException;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.tasks.Continuation;
import com.zalratec.android.gms.tasks.Task;

final class UnregisterResultContinuation implements Continuation {

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        if (((Boolean) task.getResult()).booleanValue()) {
            return null;
        }
        // A false result becomes a failure whose status carries code 13 and the
        // already-unregistered message.
        throw new ApiException(new Status(13, "listener already unregistered"));
    }
}
