package com.zalratec.android.gms.common.api.internal2;

import android.support.annotation.WorkerThread;

/**
 * A step of connecting that runs on a worker thread under the state lock; it does nothing once the
 * attempt was given up (its future canceled), and a RuntimeException goes to the client's handler.
 */
abstract class ConnectingStateTask implements Runnable {
    private final ConnectingState connecting;

    ConnectingStateTask(ConnectingState connecting) {
        this.connecting = connecting;
    }

    @WorkerThread
    protected abstract void performAction();

    @Override
    public void run() {
        this.connecting.lock.lock();
        try {
            if (Thread.interrupted()) {
                return;
            }
            performAction();
        } catch (RuntimeException e) {
            this.connecting.client.postFailure(e);
        } finally {
            this.connecting.lock.unlock();
        }
    }
}
