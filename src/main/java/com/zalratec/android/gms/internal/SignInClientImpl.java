/*
 * Binds to the sign-in service through AbstractGmsClient and sends it per-session calls. Each call
 * is keyed by a session id taken from this object's identity hash, and the same id is also written
 * into the ClientSettings. createServiceInterface picks either a direct object or a binder proxy,
 * connect starts the binding, and setCallbacks, setAccount and signOutClient each call the bound
 * service. RemoteExceptions from these calls are caught and logged, and only setCallbacks reports
 * one, by handing its callbacks a failed SignInResponse.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.zalratec.android.gms.auth.api.signin.internal.SignInStorage;
import com.zalratec.android.gms.common.ConnectionResult;
import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.AccountAccessor;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.common.internal.SignInResponseCallback;
import com.zalratec.android.gms.common.internal.ResolveAccountRequest;

/**
 * The sign-in client of a GoogleApiClient: it asks the sign-in service to resolve the settings'
 * account for this session, keeps the account chosen and signs the session out.
 */
public final class SignInClientImpl extends AbstractGmsClient<SignInClientService> implements SignInClient {
    private final boolean requiresSignIn;
    private final ClientSettings clientSettings;
    private final int sessionId;

    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientSettings clientSettings, SignInOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 44, clientSettings, connectionCallbacks, connectionFailedListener);
        this.requiresSignIn = requiresSignIn;
        this.clientSettings = clientSettings;
        // identityHashCode ties the id to this instance, so setAccount, setCallbacks and
        // signOutClient all address the same session on the service; the value is not guaranteed
        // unique across instances.
        this.sessionId = System.identityHashCode(this);
        // Shares the id through the ClientSettings object passed in, which is also kept so
        // setCallbacks can read its account.
        clientSettings.setSessionId(this.sessionId);
    }

    @Override
    protected final SignInClientService createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Within the service's own process, queryLocalInterface returns the implementation itself
        // and no proxy is needed; otherwise calls go through SignInClientServiceProxy.
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof SignInClientService ? (SignInClientService) local : new SignInClientServiceProxy(binder);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.zalratec.android.gms.signin.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.zalratec.android.gms.signin.internal.ISignInService";
    }

    @Override
    public final boolean requiresSignIn() {
        return this.requiresSignIn;
    }

    /** Binds the sign-in service; what it resolves reaches the callbacks given to setCallbacks. */
    @Override
    public final void connect() {
        connect(new SignInResponseCallback() {
            @Override
            public void onConnectionResult(ConnectionResult result) {
                if (!result.isSuccess()) {
                    Log.w("SignInClientImpl", "Sign-in service not connected: " + result);
                }
            }
        });
    }

    @Override
    public final void setAccount(AccountAccessor accountAccessor, boolean flag) {
        try {
            getService().zza(accountAccessor, this.sessionId, flag);
        } catch (RemoteException e) {
            // The exception is swallowed, so the caller gets no sign that the account was not
            // saved.
            Log.w("SignInClientImpl", "Remote service probably died when saveDefaultAccount is called");
        }
    }

    @Override
    public final void setCallbacks(SignInClientCallbacks callbacks) {
        ResolveAccountRequest request = new ResolveAccountRequest(2, this.clientSettings.getAccount(), this.sessionId,
                SignInStorage.getInstance(getContext()).getSavedDefaultAccount());
        try {
            getService().zza(new SignInRequest(request), callbacks);
        } catch (RemoteException e) {
            try {
                // When the call fails, the callbacks still get an answer: a SignInResponse from
                // the public constructor, which carries a failed ConnectionResult, so a waiting
                // caller is not left hanging.
                callbacks.zzb(new SignInResponse(8));
            } catch (RemoteException ignored) {
                Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process", ignored);
            }
        }
    }

    @Override
    public final Intent getSignInIntent() {
        // Limiting the intent to the app's own package keeps the action from resolving to a
        // component of another app.
        return new Intent("com.zalratec.android.gms.signin.SIGN_IN").setPackage(getContext().getPackageName());
    }

    @Override
    public final void signOutClient() {
        try {
            getService().zzei(this.sessionId);
        } catch (RemoteException e) {
            Log.w("SignInClientImpl", "Remote service probably died when clearAccountFromSessionStore is called");
        }
    }
}
