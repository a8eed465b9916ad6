package com.zalratec.android.gms.common.api.internal2;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Represents an async task that registers the listener kept in a {@link ListenerHolder}.
 *
 * @param <A> target client type
 * @param <L> listener type.
 */
public abstract class ListenerRegistrationTask<A extends Api.AnyClient, L> {
    private final ListenerHolder<L> listenerHolder;

    protected ListenerRegistrationTask(ListenerHolder<L> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    /**
     * Retrieves the listener key for this task.
     *
     * @return a listener key.
     */
    public final ListenerKey<L> getListenerKey() {
        // RegisterListenerCall stores the registration pair in the connection's map only when this
        // key is non-null.
        return this.listenerHolder.getListenerKey();
    }

    /**
     * Called for clearing listeners
     */
    public final void clearListener() {
        this.listenerHolder.clear();
    }


    /**
     * Performs the registration on the client and reports through the given source. A
     * RemoteException is not caught here and goes to the caller.
     */
    protected abstract void doExecute(A client, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException;

}
