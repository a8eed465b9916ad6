/*
 * Provides a new ValueMapperImpl for every request and ignores the event name it is given.
 */
package com.zalratec.android.gms.tagmanager;

final class LoaderProviderImpl implements LoaderProvider {
    LoaderProviderImpl() {
    }

    @Override
    public final ValueMapper getLoader(String eventName) {
        return new ValueMapperImpl();
    }
}
