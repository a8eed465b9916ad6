/*
 * Declares a binder interface with two remote calls, revoking access and signing out, each of
 * which may throw RemoteException.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface RevocationService
        extends IInterface
{
    public abstract void revokeAccess()
            throws RemoteException;

    public abstract void signOut()
            throws RemoteException;
}
