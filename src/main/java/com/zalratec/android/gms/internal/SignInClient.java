package com.zalratec.android.gms.internal;

import android.content.Intent;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.AccountAccessor;

/**
 * The sign-in client: connects to the sign-in service, signs in (the response goes to the
 * callbacks), keeps the account chosen and signs out.
 */
public interface SignInClient extends Api.Client {
    void connect();

    void setAccount(AccountAccessor accountAccessor, boolean flag);

    void setCallbacks(SignInClientCallbacks callbacks);

    Intent getSignInIntent();

    void signOutClient();
}
