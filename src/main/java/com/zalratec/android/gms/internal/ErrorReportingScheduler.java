/*
 * ExecutorBase variant that overrides only handleError, forwarding the describe text and the
 * throwable to the stored ErrorSink.
 */
package com.zalratec.android.gms.internal;

final class ErrorReportingScheduler extends ExecutorBase
{
    private ErrorSink reporter;

    @Override
    public void handleError(Throwable t)
    {
        reporter.report(describe(t), t);
    }

    ErrorReportingScheduler(ErrorReportingOwner errorReporter, ErrorSink reporter)
    {
        this.reporter = reporter;
    }
}
