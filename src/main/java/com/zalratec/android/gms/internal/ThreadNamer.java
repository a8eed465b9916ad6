package com.zalratec.android.gms.internal;

/**
 * Names the client's threads.
 */
public interface ThreadNamer {
    void setName(Thread thread, String name);
}
