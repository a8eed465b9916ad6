/*
 * Pushes each loaded key/value pair into the data layer as an expanded map. After all pushes it
 * counts down loadLatch, releasing waiters only once the entries are in.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.List;

final class DataLayerEntryLoader implements EntryLoadCallback {
    private DataLayer dataLayer;

    DataLayerEntryLoader(DataLayer dataLayer) {
        this.dataLayer = dataLayer;
    }

    @Override
    public final void onEntriesLoaded(List<DataLayer.KeyValue> list) {
        for (DataLayer.KeyValue local : list)
            this.dataLayer.pushMap(DataLayer.expandKeyValue(local.key, local.mValue));
        this.dataLayer.loadLatch.countDown();
    }
}
