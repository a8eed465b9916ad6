package com.zalratec.pdffile.database.connection.idl;

import android.os.RemoteException;

import com.zalratec.android.gms.internal.zzdzl;
import com.zalratec.android.gms.internal.zzdzv;

/**
 * Exposes a ListenHashProvider as zzdzv. Each call crosses the binder, and RemoteException is
 * rethrown unchecked because these overrides declare none.
 */
final class ListenHashProviderAdapter implements zzdzv {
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
    public final zzdzl zzbsk() {
        try {
            return ProviderSnapshot.wrap(this.provider.getSnapshot());
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
