/*
 * Holds one listener and its identity key, and delivers `Notifier`s to the listener on a chosen
 * looper. `postNotifier` sends the notifier as a message to `ListenerHandler`, which calls back
 * into `deliverNotifier`. After `clear()`, later deliveries call `onListenerUnavailable` instead
 * of `onNotify`. The listener field is volatile because `clear()` and delivery may run on
 * different threads.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class ListenerHolder<L> {
    ListenerHolder(@NonNull Looper looper, @NonNull L listenerInstance, @NonNull String type) {
        handler = new ListenerHandler(this, looper);
        listener = Preconditions.checkNotNull(listenerInstance, "Listener must not be null");
        // The key is built from the same listener and a type that `checkNotEmpty` requires to be
        // non-empty.
        listenerKey = new ListenerKey<>(listenerInstance, Preconditions.checkNotEmpty(type));
    }

    public final void clear() {
        listener = null;
    }

    public final void postNotifier(Notifier<? super L> notifier) {
        Preconditions.checkNotNull(notifier, "Notifier must not be null");
        // Message code 1 is the only code `ListenerHandler.handleMessage` accepts.
        Message message = handler.obtainMessage(1, notifier);
        handler.sendMessage(message);
    }

    public final boolean hasListener() {
        return this.listener != null;
    }

    @NonNull
    public final ListenerKey<L> getListenerKey() {
        return listenerKey;
    }

    final void deliverNotifier(Notifier<? super L> notifier) {
        // The listener is read once into a local, so a `clear()` racing this method cannot pass
        // null to `onNotify` after the null check.
        L current = listener;
        if (current == null) notifier.onListenerUnavailable();
        else try {
            notifier.onNotify(current);
        } catch (RuntimeException e) {
            // The notifier is told the listener is unavailable, and the exception is then rethrown
            // out of `handleMessage`.
            notifier.onListenerUnavailable();
            throw e;
        }
    }

    private final ListenerHandler handler;
    private volatile L listener;
    private final ListenerKey<L> listenerKey;
}
