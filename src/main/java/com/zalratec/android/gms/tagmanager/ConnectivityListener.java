/*
 * Passes opt-out changes on to a HitDispatchService so that it can update its dispatch state.
 */
package com.zalratec.android.gms.tagmanager;

final class ConnectivityListener implements OptOutListener {
    private HitDispatchService owner;

    ConnectivityListener(HitDispatchService loader) {
	this.owner = loader;
    }

    @Override
    public final void onOptOutChanged(boolean optedOut) {
	// Only the opt-out flag changes here; the owner's current connected flag is passed back
	// unchanged.
	this.owner.updateConnectivity(optedOut, this.owner.connected);
    }
}
