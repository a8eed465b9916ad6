package com.zalratec.android.gms.internal;

final class TokenDispatchTask implements Runnable {
    private IdTokenListener parent;
    private AuthToken result;

    TokenDispatchTask(IdTokenListener parent, AuthToken result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        // Forwards only the token string, not the AuthToken itself.
        parent.listener.onAuthTokenChanged(result.getToken());
    }
}
