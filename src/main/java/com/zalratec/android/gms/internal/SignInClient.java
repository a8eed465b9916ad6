package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.internal.AccountAccessor;

/**
 * The client that signs the user in for the APIs of a GoogleApiClient.
 */
public interface SignInClient extends Api.Client {

    void connect();

    /** Starts signing in once connected; the outcome comes to callbacks. */
    void setCallbacks(SignInCallbacksAdapter callbacks);

    /** Keeps the account chosen, as the default when saveAsDefault. */
    void setAccount(AccountAccessor account, boolean saveAsDefault);

    void signOutClient();
}
