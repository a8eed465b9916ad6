package com.zalratec.android.gms.internal;

final class TokenDispatchTask implements Runnable {
    private IdTokenListener parent;
    private AuthToken2 result;

    TokenDispatchTask(IdTokenListener parent, AuthToken2 result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        // Forwards only the token string, not the AuthToken2 itself.
        parent.listener.onAuthTokenChanged(result.getToken());
    }
}
