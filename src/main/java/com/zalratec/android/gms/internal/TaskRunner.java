package com.zalratec.android.gms.internal;

import android.os.Looper;

final class TaskRunner implements Runnable {
    private ScheduledTask task;

    TaskRunner(ScheduledTask scheduledTask) {
        this.task = scheduledTask;
    }

    @Override
    public final void run() {
        // Never run the task on the main thread; hand it to the dispatcher instead
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.task.environment.getDispatcher().post(this);
            return;
        }
        // Sampled before the reset below. The reset always happens, but the task runs only when
        // this was true.
        boolean scheduled = this.task.isScheduled();
        this.task.setScheduledTime(0L);
        if (scheduled) {
            this.task.run();
        }
    }
}
