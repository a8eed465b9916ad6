/*
 * Pairs a listener key, fixed at construction and returned by zzajd, with an abstract unregister
 * call. Subclasses implement zzc, which runs against a client and completes a Boolean task.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.ListenerKey;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

public abstract class UnregisterListenerMethod<A extends Api.AnyClient, L> {
    private final ListenerKey<L> zzfsb;

    public final ListenerKey<L> zzajd() {
        return this.zzfsb;
    }

    protected UnregisterListenerMethod(ListenerKey<L> listenerKey) {
        this.zzfsb = listenerKey;
    }

    /**
     * Implementations complete the given task. A RemoteException propagates to the caller.
     */
    protected abstract void zzc(A client, TaskCompletionSource<Boolean> taskCompletionSource) throws RemoteException;
}
