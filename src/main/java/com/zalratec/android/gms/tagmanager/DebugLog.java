/*
 * Static logging facade that forwards each message, with or without a throwable, to a single
 * LogSink. That sink is a TagLogger created when the class loads.
 */
package com.zalratec.android.gms.tagmanager;

public final class DebugLog {
    /**
     * Holds the level last passed to setLogLevel so it can be read without asking the sink. It
     * stays 0 until setLogLevel is called.
     */
    static int logLevel;
    private static LogSink sink = new TagLogger();

    public static void error(String message) {
        sink.error(message);
    }

    public static void setLogLevel(int level) {
        logLevel = level;
        sink.setLogLevel(level);
    }

    public static void verbose(String message) {
        sink.verbose(message);
    }

    public static void errorWithThrowable(String message, Throwable t) {
        sink.errorWithThrowable(message, t);
    }

    public static void debug(String message) {
        sink.debug(message);
    }

    public static void warnWithThrowable(String message, Throwable t) {
        sink.warnWithThrowable(message, t);
    }

    public static void info(String message) {
        sink.info(message);
    }

    public static void warn(String message) {
        sink.warn(message);
    }
}
