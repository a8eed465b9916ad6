/*
 * With checkAge set, a container passes while its last refresh time plus the long refresh delay is
 * not yet past. Without checkAge, any non-default container passes.
 */
package com.zalratec.android.gms.tagmanager;

final class FreshnessCheck implements ContainerFilter {
	private Long cachedMaxAgeMillis;
	private PendingContainerLoad manager;
	private boolean checkAge;

	FreshnessCheck(PendingContainerLoad manager, boolean checkAge) {
		this.manager = manager;
		this.checkAge = checkAge;
	}

	@Override
	public final boolean isAcceptable(Container paramContainer) {
		boolean bool = true;
		if (this.checkAge) {
			long l1 = paramContainer.getLastRefreshTime();
			// The delay is randomized, so it is drawn once and reused to keep later checks
			// consistent.
			if (this.cachedMaxAgeMillis == null)
				this.cachedMaxAgeMillis = this.manager.refreshTiming.getLongRefreshDelay();
			long l2 = this.cachedMaxAgeMillis.longValue();
			// Example: refreshed at 1000 with a delay of 50000 passes up to now = 51000.
			if (l1 + l2 >= this.manager.clock.currentTimeMillis())
				return bool;
			bool = false;
		} else
			bool = true ^ paramContainer.isDefault();
		return bool;
	}
}
