/*
 * Holder for a container loaded as default only: version get and set go to PendingContainerLoad,
 * and refresh only logs.
 */
package com.zalratec.android.gms.tagmanager;

final class DefaultContainerHolder implements RefreshableContainer {
	private PendingContainerLoad manager;

	DefaultContainerHolder(PendingContainerLoad manager) {
		this.manager = manager;
	}

	@Override
	public final String getContainerVersion() {
		return manager.getContainerVersion();
	}

	@Override
	public final void refresh() {
		DebugLog.debug("Refresh ignored: container loaded as default only.");
	}

	@Override
	public final void setContainerVersion(String containerVersion) {
		this.manager.setContainerVersion(containerVersion);
	}
}
