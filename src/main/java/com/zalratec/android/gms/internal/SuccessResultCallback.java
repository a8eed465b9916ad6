/*
 * Completes a Void task when the remote call reports success; the TaskCompletionCallback
 * superclass holds the completion source.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.ApiTasks;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

public final class SuccessResultCallback extends TaskCompletionCallback<Void> {
  public SuccessResultCallback(TaskCompletionSource<Void> source) {
    super(source);
  }

  @Override
  public final void onSuccess() throws RemoteException {
    // A Void task has no value to return, so the result passed is null next to the success status.
    ApiTasks.setResultOrException(Status.RESULT_SUCCESS, null, getTaskCompletionSource());
  }
}
