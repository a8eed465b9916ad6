/*
 * A task operation that removes a listener registration by its key from the connection's
 * registration map. If a registration is found, its unregistration completes the task. Otherwise
 * the task completes with false.
 */
package com.zalratec.android.gms.common.api.internal;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal2.ClientConnection;
import com.zalratec.android.gms.common.api.internal2.ClientStatusListener;
import com.zalratec.android.gms.common.api.internal2.ListenerKey;
import com.zalratec.android.gms.common.api.internal2.RegistrationPair;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

public final class UnregisterListenerOperation extends TaskOperation<Boolean> {
    private ListenerKey<?> zzflk;

    /**
     * Does nothing; the task is completed only in zzb.
     */
    @Override
    public final void notifyResult(@NonNull ClientStatusListener clientStatusListener, boolean flag) {
    }

    public UnregisterListenerOperation(ListenerKey<?> listenerKey, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.zzflk = listenerKey;
    }

    @Override
    public final void zzb(ClientConnection<?> clientConnection) throws RemoteException {
        // Removing the entry first means a second unregister with the same key finds nothing and
        // yields false.
        RegistrationPair registrationPair = clientConnection.getRegistrationMap().remove(this.zzflk);
        if (registrationPair != null) {
            // The task source is passed on so the unregistration completes it. The registration's
            // listener is cleared afterwards.
            registrationPair.unregistration.zzc(clientConnection.getClient(), this.zzeay);
            registrationPair.registration.clearListener();
            return;
        }
        this.zzeay.trySetResult(Boolean.valueOf(false));
    }
}
