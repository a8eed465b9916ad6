package com.zalratec.android.gms.internal;

/**
 * Told when the service has answered a user reload (ReloadUserTask) with success.
 */
public interface UserReloadListener {
    void zzbpm();
}
