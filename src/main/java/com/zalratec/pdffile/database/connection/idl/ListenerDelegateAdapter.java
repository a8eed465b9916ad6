/*
 * Turns local ConnectionDelegate callbacks into PersistentConnectionDelegate binder calls. Each
 * method wraps its object arguments with ObjectWrapper, turns a Long tag into a long with
 * unboxLong, and forwards to the matching delegate method; DelegateListenerStub performs the
 * reverse steps on the receiving side. A RemoteException is rethrown as RuntimeException because
 * the ConnectionDelegate methods declare no checked exceptions.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.ObjectWrapper;
import com.zalratec.android.gms.internal.ConnectionDelegate;
import com.zalratec.android.gms.internal.RangeMerge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ListenerDelegateAdapter implements ConnectionDelegate {
    private PersistentConnectionDelegate delegate;

    ListenerDelegateAdapter(PersistentConnectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDisconnect() {
        try {
            this.delegate.onDisconnect();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zza(List<String> path, Object data, boolean flag, Long tag) {
        try {
            this.delegate.onDataUpdate(path, ObjectWrapper.wrap(data), flag, IPersistentConnectionImpl.unboxLong(tag));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zza(List<String> path, List<RangeMerge> merges, Long tag) {
        // Both lists are filled in one pass in merge order, so specs.get(i) and values.get(i) come
        // from the same merge, and DelegateListenerStub.onRangeMerge pairs them again by index.
        // For three merges, each list holds three entries.
        List<ListenSpec> specs = new ArrayList<>(merges.size());
        List<Object> values = new ArrayList<>(merges.size());
        Iterator<RangeMerge> iterator = merges.iterator();

        // Split each merge into its parcelable part and its raw value.
        while (iterator.hasNext()) {
            RangeMerge merge = iterator.next();
            specs.add(new ListenSpec(merge.zzbtb(), merge.zzbtc()));
            // The raw value is kept out of ListenSpec and sent inside the single ObjectWrapper
            // built below, not parcelled with the spec.
            values.add(merge.zzbtd());
        }

        try {
            this.delegate.onRangeMerge(path, specs, ObjectWrapper.wrap(values), IPersistentConnectionImpl.unboxLong(tag));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zzah(Map<String, Object> info) {
        try {
            this.delegate.updateServerInfo(ObjectWrapper.wrap(info));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zzbsl() {
        try {
            this.delegate.onReady();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zzci(boolean online) {
        try {
            this.delegate.setOnline(online);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
