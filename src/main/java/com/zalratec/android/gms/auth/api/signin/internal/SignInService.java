/*
 * Declares the remote sign-in service. Each call passes the options and a SignInCallbacks object,
 * and the result comes back through those callbacks instead of as a return value.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;

public abstract interface SignInService
        extends IInterface
{
    public abstract void revokeAccess(SignInCallbacks signInCallbacks, GoogleSignInOptions gso)
            throws RemoteException;

    public abstract void signIn(SignInCallbacks signInCallbacks, GoogleSignInOptions gso)
            throws RemoteException;

    public abstract void signOut(SignInCallbacks signInCallbacks, GoogleSignInOptions gso)
            throws RemoteException;
}
