package com.zalratec.android.gms.internal;

final class AuthTokenListener implements IdTokenCallback
{
    private Repo repo;

    AuthTokenListener(Repo s) {
        this.repo = s;
    }

    @Override
    public void onAuthTokenChanged(String paramString) {
        this.repo.logger.info("Auth token changed, triggering auth token refresh", null);
        // The change is logged first, then the new token goes to the repo's connection.
        this.repo.connection.refreshAuthToken(paramString);
    }
}
