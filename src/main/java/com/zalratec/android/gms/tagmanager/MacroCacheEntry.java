package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

final class MacroCacheEntry {
	//The return value of the macro
	private EvaluatedValue<ItemEntry> result;

 	//The source of the data
	private ItemEntry source;

	/**
	 * source may be null. It is re-pushed to the data layer on every cache hit.
	 */
	public MacroCacheEntry(final EvaluatedValue<ItemEntry> result, final ItemEntry source) {
		this.result = result;
		this.source = source;
	}

	public final int getSize() {
		int n;
		// A null source adds nothing to the entry's size.
		if (this.source == null) {
			n = 0;
		}
		else {
			n = this.source.getSerializedSize();
		}
		//size of the ItemEntry object
		return this.result.getObject().getSerializedSize() + n;
	}

	public final EvaluatedValue<ItemEntry> getResult() {
		return this.result;
	}

	public final ItemEntry getSource() {
		return this.source;
	}
}
