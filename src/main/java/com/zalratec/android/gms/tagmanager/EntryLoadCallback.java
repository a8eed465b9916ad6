/*
 * Receives the key/value entries read back from a data-layer store.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.List;

public abstract interface EntryLoadCallback {

    public abstract void onEntriesLoaded(List<DataLayer.KeyValue> paramList);
}
