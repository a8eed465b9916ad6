/*
 * ThreadHandler that only installs the uncaught-exception handler on a thread; setName and
 * setDaemon leave the thread unchanged.
 */
package com.zalratec.android.gms.internal;

final class DefaultThreadHandler implements ThreadHandler
{
    @Override
    public void setName(Thread thread, String name)
    {
    }

    @Override
    public void setUncaughtHandler(Thread thread, Thread.UncaughtExceptionHandler handler)
    {
        thread.setUncaughtExceptionHandler(handler);
    }

    @Override
    public void setDaemon(Thread thread, boolean daemon)
    {
    }
}
