/*
 * Thread namer that forwards naming to the static ThreadSettings.threadHandler; the constructor
 * ignores its argument.
 */
package com.zalratec.android.gms.internal;

final class ThreadLogger implements ThreadNamer
{
    @Override
    public void setName(Thread thread, String name)
    {
        ThreadSettings.threadHandler.setName(thread, name);
    }

    ThreadLogger(ThreadSettings threadSettings)
    {

    }
}
