/*
 * Builds listener holders and keys after validating their arguments, and tracks the holders it
 * registers. The static factories check for null, and for an empty type, before constructing.
 * `registerListener` adds each holder to a set whose entries are held weakly. `release` clears the
 * listener in every holder still tracked and then empties the set. Cleared holders still
 * referenced elsewhere then answer later notifications with `onListenerUnavailable`.
 */
package com.zalratec.android.gms.common.api.internal2;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerRegistry {
    /**
     * Only null checks happen here; the `ListenerHolder` constructor additionally rejects an empty
     * type.
     */
    public static <L> ListenerHolder<L> createListenerHolder(@NonNull L listener, @NonNull Looper looper, @NonNull String type) {
        Preconditions.checkNotNull(listener, "Listener must not be null");
        Preconditions.checkNotNull(looper, "Looper must not be null");
        Preconditions.checkNotNull(type, "Listener type must not be null");
        return new ListenerHolder<>(looper, listener, type);
    }

    public static <L> ListenerKey<L> createListenerKey(@NonNull L listener, @NonNull String type) {
        Preconditions.checkNotNull(listener, "Listener must not be null");
        Preconditions.checkNotNull(type, "Listener type must not be null");
        // The emptiness check is needed here because the `ListenerKey` constructor does not
        // perform it.
        Preconditions.checkNotEmpty(type, "Listener type must not be empty");
        return new ListenerKey<>(listener, type);
    }

    public final void release() {
        // Each holder is cleared before the set is emptied, so callers that still hold a holder
        // stop reaching its listener.
        Iterator iterator = this.listenerHolders.iterator();

        while (iterator.hasNext()) {
            ((ListenerHolder)iterator.next()).clear();
        }

        this.listenerHolders.clear();
    }

    public final <L> ListenerHolder<L> registerListener(@NonNull L listener, @NonNull Looper looper, @NonNull String type) {
        ListenerHolder holder = createListenerHolder(listener, looper, type);
        listenerHolders.add(holder);
        return holder;
    }

    /**
     * The set is backed by a `WeakHashMap`, so a holder no longer referenced elsewhere can drop
     * out without a call to `release`. Because `ListenerHolder` does not override `equals`,
     * membership is by identity.
     */
    private final Set<ListenerHolder<?>> listenerHolders = Collections.newSetFromMap(new WeakHashMap());
}
