/*
 * Runnable that, when run, reads the dispatcher's current entries and passes them to the stored
 * callback's onEntriesLoaded.
 */
package com.zalratec.android.gms.tagmanager;

final class CallbackTask implements Runnable {
    private Dispatcher holder;
    private EntryLoadCallback callback;

    CallbackTask(Dispatcher holder, EntryLoadCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onEntriesLoaded(this.holder.getEntries());
    }
}
