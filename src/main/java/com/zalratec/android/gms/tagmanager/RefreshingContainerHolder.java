/*
 * Holder whose version get and set go to PendingContainerLoad; refresh schedules an immediate
 * refresh only when retryPolicy reports ready.
 */
package com.zalratec.android.gms.tagmanager;

final class RefreshingContainerHolder implements RefreshableContainer {
	private PendingContainerLoad manager;

	RefreshingContainerHolder(PendingContainerLoad manager) {
		this.manager = manager;
	}

	@Override
	public final String getContainerVersion() {
		return manager.getContainerVersion();
	}

	@Override
	public final void refresh() {
		if (this.manager.retryPolicy.isReady())
			this.manager.scheduleRefresh(0L);
	}

	@Override
	public final void setContainerVersion(String containerVersion) {
		this.manager.setContainerVersion(containerVersion);
	}
}
