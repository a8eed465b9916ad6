package com.zalratec.pdffile.database.connection.idl;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.dynamic.ObjectWrapper;
import com.zalratec.android.gms.internal.ConnectionDelegate;
import com.zalratec.android.gms.internal.RangeMerge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Takes delegate calls from the binder and forwards them to the ConnectionDelegate listener. Tags are turned
 * back into Long with boxLong, the inverse of the sending side's unboxLong.
 */
final class DelegateListenerStub extends PersistentConnectionDelegateStub {
    private ConnectionDelegate listener;

    DelegateListenerStub(ConnectionDelegate listener) {
        this.listener = listener;
    }

    @Override
    public final void onDataUpdate(List<String> path, IObjectWrapper data, boolean flag, long tag) {
        this.listener.zza(path, ObjectWrapper.unwrap(data), flag, IPersistentConnectionImpl.boxLong(tag));
    }

    @Override
    public final void onDisconnect() {
        this.listener.onDisconnect();
    }

    @Override
    public final void onRangeMerge(List<String> path, List<ListenSpec> specs, IObjectWrapper values, long tag) {
        // The unwrapped object must be a List with at least specs.size() entries. Otherwise the
        // cast or get(i) throws.
        List unwrappedValues = (List) ObjectWrapper.unwrap(values);
        List<RangeMerge> merges = new ArrayList<>(specs.size());

        // Pair each parcelled spec with the value at the same index.
        for (int i = 0; i < specs.size(); ++i) {
            merges.add(ListenSpec.createMerge(specs.get(i), unwrappedValues.get(i)));
        }

        this.listener.zza(path, merges, IPersistentConnectionImpl.boxLong(tag));
    }

    @Override
    public final void onReady() {
        this.listener.zzbsl();
    }

    @Override
    public final void setOnline(boolean online) {
        this.listener.zzci(online);
    }

    @Override
    public final void updateServerInfo(IObjectWrapper info) {
        this.listener.zzah((Map) ObjectWrapper.unwrap(info));
    }
}
