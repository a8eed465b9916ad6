/*
 * On a package-removed event, calls resume on the owning GoogleApiClientImpl; the owner is held
 * weakly, so this callback does not keep it alive and does nothing once it is collected.
 */
package com.zalratec.android.gms.common.api.internal2;

import java.lang.ref.WeakReference;

final class WeakResumeCallbacks extends PackageRemovedCallback {
	private WeakReference<GoogleApiClientImpl> owner;

	WeakResumeCallbacks(GoogleApiClientImpl googleApiClientImpl) {
		owner = new WeakReference<>(googleApiClientImpl);
	}

	@Override
	public final void onPackageRemoved() {
		GoogleApiClientImpl googleApiClientImpl = this.owner.get();
		if (googleApiClientImpl != null) {
			googleApiClientImpl.resume();
		}
	}
}
