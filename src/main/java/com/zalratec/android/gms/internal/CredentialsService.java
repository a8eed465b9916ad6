/*
 * Binder interface for credential calls. Each method takes the callbacks through which the service
 * answers; three overloads also carry a request object, and the callbacks-only form sends none.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.credentials.CredentialRequest;

/**
 * The credentials service: each call answers through the callbacks given.
 */
public interface CredentialsService extends IInterface {
    void zza(CredentialsCallbacks callbacks, CredentialRequest request) throws RemoteException;

    void zza(CredentialsCallbacks callbacks, DeleteRequest request) throws RemoteException;

    void zza(CredentialsCallbacks callbacks) throws RemoteException;

    void zza(CredentialsCallbacks callbacks, SaveRequest request) throws RemoteException;
}
