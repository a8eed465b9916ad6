/*
 * Carries one SignInResponse to the handler's thread, where run passes it to the coordinator's
 * handleSignInResult; SignInCoordinator.zzb posts one runnable for each response.
 */
package com.zalratec.android.gms.common.api.internal2;

import com.zalratec.android.gms.internal.SignInResponse;

final class SignInResultRunnable implements Runnable {
    private SignInCoordinator coordinator;
    private SignInResponse response;

    SignInResultRunnable(SignInCoordinator coordinator, SignInResponse response) {
        this.coordinator=coordinator;
        this.response=response;
    }

    @Override
    public final void run() {
        this.coordinator.handleSignInResult(this.response);
    }
}
