/*
 * Runs a listener registration on a connected client and, when the listener has a key, stores the
 * registration with its matching unregistration in the connection's registration map under that
 * key.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.UnregisterListenerMethod;

import com.zalratec.android.gms.common.api.internal.TaskOperation;

import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

/**
 * Typed container object for listener registration call on a {@link ClientConnection}.
 * Maintains both the registration and unregistration calls.
 */
public final class RegisterListenerCall extends TaskOperation<Void> {
    private UnregisterListenerMethod<Api.AnyClient, ?> unregistration;
    private ListenerRegistrationTask<Api.AnyClient, ?> registration;

    public RegisterListenerCall(RegistrationPair registrationPair, TaskCompletionSource<Void> taskCompletionSource) {
        super(3, taskCompletionSource);
        this.registration=registrationPair.registration;
        this.unregistration=registrationPair.unregistration;
    }

    @Override
    public final void notifyResult(@NonNull ClientStatusListener clientStatusListener, boolean z) {

    }

    @Override
    public final void zzb(ClientConnection<?> connection) throws RemoteException {
        // The completion source from TaskOperation goes to the registration task, which is
        // responsible for completing it.
        registration.doExecute(connection.getClient(), zzeay);
        // A registration without a listener key still runs but is not stored, so it cannot later
        // be looked up by key in the map.
        if (registration.getListenerKey() != null) {
            connection.getRegistrationMap().put(registration.getListenerKey(),
                    new RegistrationPair(registration, unregistration));
        }
    }
}
