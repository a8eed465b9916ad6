/*
 * Logging target with one method per severity, two of which take a throwable, plus a level setter.
 */
package com.zalratec.android.gms.tagmanager;

interface LogSink {
    void debug(String str);

    void error(String str);

    void errorWithThrowable(String str, Throwable th);

    void info(String str);

    void setLogLevel(int i);

    void verbose(String str);

    void warn(String str);

    void warnWithThrowable(String str, Throwable th);
}
