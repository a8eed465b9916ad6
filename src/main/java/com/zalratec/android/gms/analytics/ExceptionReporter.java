package com.zalratec.android.gms.analytics;

import android.content.Context;

/**
 * An uncaught-exception handler that sends a fatal exception hit, delivers the waiting hits, and
 * then hands the exception on to the handler it replaced.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler originalHandler;
    private final Context context;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        if (tracker == null) {
            throw new NullPointerException("tracker cannot be null");
        }
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        this.tracker = tracker;
        this.originalHandler = originalHandler;
        // Keeps the application context rather than the one passed in, so the
        // GoogleAnalytics.getInstance call later receives the same long-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        StringBuilder description = new StringBuilder(throwable.getClass().getSimpleName());
        // A throwable with an empty stack trace gets no location part, e.g. "OutOfMemoryError
        // {main}"; a null thread gives an empty pair of braces.
        if (trace.length > 0) {
            StackTraceElement top = trace[0];
            description.append(" (@").append(top.getClassName()).append(':').append(top.getMethodName())
                    .append(':').append(top.getLineNumber()).append(')');
        }
        description.append(" {").append(thread == null ? "" : thread.getName()).append('}');
        this.tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(description.toString())
                .setFatal(true)
                .build());
        // Delivery happens before the exception is handed on, because the handler handed on
        // commonly ends the process, and hits still queued would then never reach the service.
        GoogleAnalytics.getInstance(this.context).dispatchLocalHits();
        // With no original handler, the exception stops here once the hit is queued and delivery
        // has been tried.
        if (this.originalHandler != null) {
            this.originalHandler.uncaughtException(thread, throwable);
        }
    }
}
