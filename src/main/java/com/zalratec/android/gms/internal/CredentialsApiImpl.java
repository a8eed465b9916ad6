/*
 * Exposes the credential operations to callers. delete, disableAutoSignIn, save and request each
 * wrap their arguments in an operation object and hand it to the GoogleApiClient, which returns
 * the PendingResult the caller waits on. getHintPickerIntent instead builds a PendingIntent
 * locally through HintPickerIntentBuilder and sends no request to the credentials service.
 */
package com.zalratec.android.gms.internal;

import android.app.PendingIntent;

import com.zalratec.android.gms.auth.api.Auth;
import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.auth.api.credentials.CredentialRequest;
import com.zalratec.android.gms.auth.api.credentials.CredentialRequestResult;
import com.zalratec.android.gms.auth.api.credentials.CredentialsApi;
import com.zalratec.android.gms.auth.api.credentials.HintRequest;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.PendingResult;
import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.internal.Preconditions;

public final class CredentialsApiImpl implements CredentialsApi {
    @Override // com.zalratec.android.gms.auth.api.credentials.CredentialsApi
    public final PendingResult<Status> delete(GoogleApiClient googleApiClient, Credential credential) {
        return googleApiClient.execute(new DeleteCredentialOperation(this, googleApiClient, credential));
    }

    @Override // com.zalratec.android.gms.auth.api.credentials.CredentialsApi
    public final PendingResult<Status> disableAutoSignIn(GoogleApiClient googleApiClient) {
        return googleApiClient.execute(new DisableAutoSignInOperation(this, googleApiClient));
    }

    @Override // com.zalratec.android.gms.auth.api.credentials.CredentialsApi
    public final PendingIntent getHintPickerIntent(GoogleApiClient googleApiClient, HintRequest hintRequest) {
        // Fails before any options are read if the client was built without Auth.CREDENTIALS_API.
        Preconditions.checkArgument(googleApiClient.zza(Auth.CREDENTIALS_API), "Auth.CREDENTIALS_API must be added to GoogleApiClient to use this API");
        // The options may carry no password specification, in which case HintPickerIntentBuilder falls back to a
        // default.
        Auth.AuthCredentialsOptions authCredentialsOptions = googleApiClient.zza(Auth.zzdzw).zzaal();
        // The PendingIntent is created against the client's context.
        return HintPickerIntentBuilder.zza(googleApiClient.getContext(), authCredentialsOptions, hintRequest);
    }

    @Override // com.zalratec.android.gms.auth.api.credentials.CredentialsApi
    public final PendingResult<CredentialRequestResult> request(GoogleApiClient googleApiClient, CredentialRequest credentialRequest) {
        // Of the four service calls, only request goes through enqueue rather than execute, and
        // its PendingResult yields a CredentialRequestResult whose credential may be null.
        return googleApiClient.enqueue(new RequestCredentialOperation(this, googleApiClient, credentialRequest));
    }

    @Override // com.zalratec.android.gms.auth.api.credentials.CredentialsApi
    public final PendingResult<Status> save(GoogleApiClient googleApiClient, Credential credential) {
        return googleApiClient.execute(new SaveCredentialOperation(this, googleApiClient, credential));
    }
}
