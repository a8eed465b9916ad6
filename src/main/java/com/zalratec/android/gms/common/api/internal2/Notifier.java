/*
 * Work aimed at a held listener: `onNotify` receives the listener, and `onListenerUnavailable`
 * runs when the listener was cleared or when `onNotify` threw.
 */
package com.zalratec.android.gms.common.api.internal2;

public interface Notifier<L> {
    void onListenerUnavailable();

    void onNotify(L listener);
}
