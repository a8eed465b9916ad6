package com.zalratec.android.gms.common.internal;

import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.ConnectionResult;

/**
 * Told how connecting a client to its service went.
 */
public interface SignInResponseCallback {

    void onConnectionResult(@NonNull ConnectionResult result);
}
