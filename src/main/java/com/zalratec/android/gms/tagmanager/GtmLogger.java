/*
 * Adapts the analytics Logger interface to DebugLog, so analytics messages go to the same log
 * output and follow the same level.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.analytics.Logger;

final class GtmLogger implements Logger {
    @Override
    public final void error(Exception exception) {
        DebugLog.errorWithThrowable("", exception);
    }

    @Override
    public final void error(String message) {
        DebugLog.error(message);
    }

    @Override
    public final int getLogLevel() {
        // Maps DebugLog levels onto the Logger scale: 2 gives 0, 3 or 4 gives 1, 5 gives 2, and
        // any other value gives 3. For example, a DebugLog level of 4 is reported as 1.
        switch (DebugLog.logLevel) {
            case 2:
                return 0;
            case 5:
                return 2;
            case 3:
            case 4:
                return 1;
            default:
                return 3;
        }
    }

    @Override
    public final void info(String message) {
        DebugLog.info(message);
    }

    @Override
    public final void setLogLevel(int level) {
        // The requested level is ignored; only a warning is logged, so the level is still
        // controlled from the tag manager side.
        DebugLog.warn("GA uses GTM logger. Please use TagManager.setLogLevel(int) instead.");
    }

    @Override
    public final void verbose(String message) {
        DebugLog.verbose(message);
    }

    @Override
    public final void warn(String message) {
        DebugLog.warn(message);
    }
}
