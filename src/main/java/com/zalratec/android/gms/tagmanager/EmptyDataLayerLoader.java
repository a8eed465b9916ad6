/*
 * Persistent store that keeps nothing: loading reports an empty list at once, and removals and
 * pushes are ignored.
 */
package com.zalratec.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.List;

final class EmptyDataLayerLoader implements DataLayer.PersistentStore {
	@Override
	public final void loadEntries(EntryLoadCallback callback) {
		callback.onEntriesLoaded(new ArrayList<>());
	}

	@Override
	public final void onDataRemoved(String mapKey) {
	}

	@Override
	public final void onDataPushed(List<DataLayer.KeyValue> paramList,
			long persistentId) {
	}
}
