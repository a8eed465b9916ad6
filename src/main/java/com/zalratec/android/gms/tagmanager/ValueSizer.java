/*
 * Measures a function cache entry by the serialized size of its result value alone, ignoring the
 * key.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

final class ValueSizer implements Sizer {
	
	ValueSizer(final ContainerRuntime runtime) {
	}

	@Override
	public final int sizeOf(final Object o, final Object o2) {
		return ((EvaluatedValue<ItemEntry>)o2).getObject().getSerializedSize();
	}
}
