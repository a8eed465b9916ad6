/*
 * Declares the binder callback interface through which sign-in results come back: a sign-in
 * reports an account and a Status, while sign-out and revoke-access report only a Status.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalratec.android.gms.common.api.internal.Status;

public abstract interface SignInCallbacks
        extends IInterface
{
    public abstract void onRevokeAccess(Status status)
            throws RemoteException;

    public abstract void onSignIn(GoogleSignInAccount account, Status status)
            throws RemoteException;

    public abstract void onSignOut(Status status)
            throws RemoteException;
}
