package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.credentials.CredentialRequest;

/**
 * The credentials service: each call answers through the callbacks given.
 */
public interface zzaus extends IInterface {
    void zza(zzaur callbacks, CredentialRequest request) throws RemoteException;

    void zza(zzaur callbacks, zzauo request) throws RemoteException;

    void zza(zzaur callbacks) throws RemoteException;

    void zza(zzaur callbacks, zzauu request) throws RemoteException;
}
