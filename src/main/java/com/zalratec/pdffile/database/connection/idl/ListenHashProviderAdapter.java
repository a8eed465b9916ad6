/*
 * Lets local code that expects a ListenHashSource query a ListenHashProvider reached over the
 * binder. Each of the three methods makes exactly one provider call and returns its result with no
 * caching, so a repeated call crosses the binder again.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.RemoteException;

import com.zalratec.android.gms.internal.CompoundHash;
import com.zalratec.android.gms.internal.ListenHashSource;

/**
 * Exposes a ListenHashProvider as ListenHashSource. Each call crosses the binder, and RemoteException is
 * rethrown unchecked because these overrides declare none.
 */
final class ListenHashProviderAdapter implements ListenHashSource {
    private ListenHashProvider provider;

    ListenHashProviderAdapter(IPersistentConnectionImpl connection, ListenHashProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String zzbsi() {
        try {
            return this.provider.getHash();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean zzbsj() {
        try {
            return this.provider.isValid();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final CompoundHash zzbsk() {
        try {
            // getSnapshot yields a parcelled ProviderSnapshot, and ProviderSnapshot.wrap converts
            // it into the CompoundHash type this interface returns.
            return ProviderSnapshot.wrap(this.provider.getSnapshot());
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
