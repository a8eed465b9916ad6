package com.zalratec.android.gms.auth.api.credentials;

import com.zalratec.android.gms.common.api.internal.Result;

/**
 * The answer to a credential request: its status and the credential found, if any.
 */
public interface CredentialRequestResult extends Result {
    Credential getCredential();
}
