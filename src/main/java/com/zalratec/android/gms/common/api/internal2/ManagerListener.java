/*
 * Forwards each availability change to the manager's handler as message 1, where the flag chooses
 * the idle-check delay.
 */
package com.zalratec.android.gms.common.api.internal2;

/**
 * 把应用状态变化转发到GoogleApiManager的Handler
 */
final class ManagerListener implements AvailabilityListener {

    private GoogleApiManager manager;

    ManagerListener(GoogleApiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAvailabilityChanged(boolean z) {
        this.manager.mHandler.sendMessage(this.manager.mHandler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
