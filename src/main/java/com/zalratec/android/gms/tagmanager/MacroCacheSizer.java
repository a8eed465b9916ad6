/*
 * Measures a macro cache entry as the length of its name key plus the entry's getSize.
 */
package com.zalratec.android.gms.tagmanager;

final class MacroCacheSizer implements Sizer {
	
	MacroCacheSizer(final ContainerRuntime runtime) {
	}
	
	@Override
	public final int sizeOf(final Object o, final Object o2) {
		return ((String)o).length() + ((MacroCacheEntry)o2).getSize();
	}
}
