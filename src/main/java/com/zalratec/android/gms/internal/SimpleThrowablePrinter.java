/*
 * Prints a throwable's stack trace directly to the given stream or writer, adding nothing beyond
 * what printStackTrace writes.
 */
package com.zalratec.android.gms.internal;

import java.io.PrintStream;
import java.io.PrintWriter;

final class SimpleThrowablePrinter extends ThrowablePrinter {
    @Override
    public final void printTo(Throwable th, PrintStream s) {
        th.printStackTrace(s);
    }

    @Override
    public final void printTo(Throwable th, PrintWriter w) {
        th.printStackTrace(w);
    }
}
