/*
 * Wraps a task so that it first sets the running thread's priority to the given value, which stays
 * in effect after the task returns.
 */
package com.zalratec.android.gms.internal;

final class PriorityRunnable implements Runnable {
    private final int mPriority;
    private final Runnable task;

    public PriorityRunnable(Runnable task, int priority) {
        this.task = task;
        mPriority = priority;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(mPriority);
        task.run();
    }
}
