/*
 * A dispatcher that can dispatch, pause and resume, and drop pending work.
 */
package com.zalratec.android.gms.tagmanager;

public abstract class DispatchTask {
    public abstract void clearPending();

    public abstract void dispatch();

    public abstract void setPaused(boolean paused);
}
