package com.zalratec.android.gms.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The thread factory and handler the client's executors share.
 */
public final class ThreadSettings {
    static ThreadFactory threadFactory = Executors.defaultThreadFactory();
    static ThreadHandler threadHandler = new DefaultThreadHandler();
}
