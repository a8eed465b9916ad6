package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.common.api.internal.UnregisterListenerMethod;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Api;

/**
 * Stores a registration method and an unregistration method for usage with
 * {@link ClientConnection}.
 *
 */
public final class RegistrationPair {
    /**
     * Registration method for a listener.
     */
    public final ListenerRegistrationTask<Api.AnyClient, ?> registration;
    /**
     * Unregistration method for a listener.
     */
    public final UnregisterListenerMethod<Api.AnyClient, ?> unregistration;

    /**
     * @param registration   a registration operation for an API
     * @param unregistration an unregistration operation for an API
     */
    public RegistrationPair(@NonNull ListenerRegistrationTask<Api.AnyClient, ?> registration,
                            @NonNull UnregisterListenerMethod<Api.AnyClient, ?> unregistration) {
        // The @NonNull annotations are not checked here. RegisterListenerCall builds one of these
        // pairs after registration succeeds and stores it under the listener key.
        this.registration=registration;
        this.unregistration=unregistration;
    }

}
