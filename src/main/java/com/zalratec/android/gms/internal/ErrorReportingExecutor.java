/*
 * ExecutorBase variant that takes its thread factory and uncaught handler from the static
 * ThreadSettings fields, and sends each error passed to handleError, with its describe text, to
 * the ErrorSink given at construction.
 */
package com.zalratec.android.gms.internal;

import java.util.concurrent.ThreadFactory;

final class ErrorReportingExecutor extends ExecutorBase
{
    private ErrorSink reporter;

    @Override
    protected ThreadFactory getThreadFactory()
    {
        return ThreadSettings.threadFactory;
    }

    @Override
    protected ThreadHandler getUncaughtHandler()
    {
        return ThreadSettings.threadHandler;
    }

    @Override
    public void handleError(Throwable t)
    {
        reporter.report(describe(t), t);
    }

    ErrorReportingExecutor(ThreadSettings threadSettings, ErrorSink reporter)
    {
        this.reporter = reporter;
    }
}
