package com.zalratec.android.gms.internal;

/**
 * Receiving side of ConfigCallback: the service finds it under its descriptor and answers on it.
 */
public abstract class ConfigCallbacks extends BinderStub implements ConfigCallback {
    public static final String DESCRIPTOR = "com.zalratec.android.gms.config.internal.IConfigCallbacks";

    public ConfigCallbacks() {
        attachInterface(this, DESCRIPTOR);
    }
}
