/*
 * Prints a throwable's stack trace, then looks up any throwables recorded for it in a private
 * ThrowableSuppressionCache and prints each one after a "Suppressed: " prefix. The stream and
 * writer versions follow the same steps.
 */
package com.zalratec.android.gms.internal;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.List;

final class SuppressedThrowablePrinter extends ThrowablePrinter {
    private final ThrowableSuppressionCache suppressedCache;

    SuppressedThrowablePrinter() {
        this.suppressedCache = new ThrowableSuppressionCache();
    }

    @Override
    public final void printTo(Throwable th, PrintStream s) {
        th.printStackTrace(s);
        // The lookup matches by object identity through ThrowableReference; a null result means
        // nothing is recorded, so only the main trace is printed.
        List<Throwable> suppressedThrowables = this.suppressedCache.getSuppressed(th, false);
        if (suppressedThrowables != null) {
            // Holds the list's monitor while iterating, so a writer that locks the same list
            // cannot change it mid-print.
            synchronized (suppressedThrowables) {
                for (Throwable throwable : suppressedThrowables) {
                    s.print("Suppressed: ");
                    throwable.printStackTrace(s);
                }
            }
        }
    }

    @Override
    public final void printTo(Throwable th, PrintWriter w) {
        th.printStackTrace(w);
        List<Throwable> suppressedThrowables = this.suppressedCache.getSuppressed(th, false);
        if (suppressedThrowables != null) {
            synchronized (suppressedThrowables) {
                for (Throwable throwable : suppressedThrowables) {
                    w.print("Suppressed: ");
                    throwable.printStackTrace(w);
                }
            }
        }
    }
}
