/*
 * Runs a callable and completes the given task source with its return value, or with any exception
 * the call throws.
 */
package com.zalratec.android.gms.tasks;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
  private CompletableTask taskSource;
  private Callable callable;

  CallableRunnable(CompletableTask paramCompletableTask, Callable paramCallable) {
    this.taskSource = paramCompletableTask;
    this.callable = paramCallable;
  }
  @Override
  public final void run() {
    try {
      // A null return still counts as a success.
      this.taskSource.setResult(this.callable.call());
    } catch (Exception localException) {
      this.taskSource.setException(localException);
    }
  }
}
