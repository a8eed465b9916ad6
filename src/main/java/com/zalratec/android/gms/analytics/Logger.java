package com.zalratec.android.gms.analytics;

/**
 * Where analytics writes its log; levels 0 verbose, 1 info, 2 warning, 3 error.
 */
public interface Logger {
    void verbose(String message);

    void info(String message);

    void warn(String message);

    void error(String message);

    void error(Exception exception);

    void setLogLevel(int level);

    int getLogLevel();
}
