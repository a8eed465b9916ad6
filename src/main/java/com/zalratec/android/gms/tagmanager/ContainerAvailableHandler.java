/*
 * Handler bound to a supplied looper that passes container-availability events to a listener. A
 * message with what == 1 is forwarded with the held ContainerHolderImpl and the string in obj. Any
 * other code is logged as an error and dropped.
 */
package com.zalratec.android.gms.tagmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ContainerAvailableHandler extends Handler {
    private ContainerHolderImpl containerHolder;
    private final ContainerHolder.ContainerAvailableListener listener;

    public ContainerAvailableHandler(ContainerHolderImpl holder, ContainerHolder.ContainerAvailableListener containerAvailableListener, Looper looper) {
        super(looper);
        this.containerHolder = holder;
        this.listener = containerAvailableListener;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The cast needs obj to be a String or null; any other type throws
                // ClassCastException.
                this.listener.onContainerAvailable(this.containerHolder, (String) message.obj);
                return;
            default:
                DebugLog.error("Don't know how to handle this message.");
                return;
        }
    }
}
