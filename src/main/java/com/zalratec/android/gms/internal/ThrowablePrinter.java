/*
 * Abstract base for printing a throwable to either a PrintStream or a PrintWriter; each subclass
 * decides what gets written.
 */
package com.zalratec.android.gms.internal;

import java.io.PrintStream;
import java.io.PrintWriter;

abstract class ThrowablePrinter {
    private static Throwable[] EMPTY_SUPPRESSED = new Throwable[0];

    ThrowablePrinter() {
    }

    public abstract void printTo(Throwable th, PrintStream s);

    public abstract void printTo(Throwable th, PrintWriter w);
}
