/*
 * Runnable that, when run, asks the dispatcher to load the key captured at construction.
 */
package com.zalratec.android.gms.tagmanager;

final class StringTask implements Runnable {
    private Dispatcher holder;
    private String key;

    StringTask(Dispatcher holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void run() {
        this.holder.loadKey(this.key);
    }
}
