/*
 * Macro that returns the version string given at construction. It is cacheable because that value
 * never changes, and a null version evaluates to the error value.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

final class ContainerVersionMacro extends Macro {
	private static final String ID = FunctionType.CONTAINER_VERSION.toString();
	private final String version;

	public ContainerVersionMacro(String version) {
		super(ID);
		this.version = version;
	}

	@Override
	public final boolean isCacheable() {
		return true;
	}

	@Override
	public final ItemEntry evaluate(Map<String, ItemEntry> map) {
		if (version == null)
			return ValueConverter.getErrorValue();
		return ValueConverter.toValue(version);
	}
}
