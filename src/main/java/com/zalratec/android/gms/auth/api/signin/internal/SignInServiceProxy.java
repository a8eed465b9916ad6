/*
 * A client-side proxy that turns each SignInService call into a binder transaction. It writes the
 * callback binder and then the options into a request parcel, and sends it with code 101 for
 * signIn, 102 for signOut or 103 for revokeAccess.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

public final class SignInServiceProxy extends RemoteProxy
        implements SignInService
{
    public SignInServiceProxy(IBinder binder)
    {
        super(binder, "com.zalratec.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void revokeAccess(SignInCallbacks cb, GoogleSignInOptions gso)
            throws RemoteException
    {
        Parcel data = obtainRequest();
        // The callback is written before the options, and this order is part of the transaction
        // format that the receiving side reads.
        ParcelUtils.writeStrongInterface(data, cb);
        ParcelUtils.writeParcelable(data, gso);
        transactAndReadException(103, data);
    }

    public final void signIn(SignInCallbacks cb, GoogleSignInOptions gso)
            throws RemoteException
    {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, cb);
        ParcelUtils.writeParcelable(data, gso);
        transactAndReadException(101, data);
    }

    public final void signOut(SignInCallbacks cb, GoogleSignInOptions gso)
            throws RemoteException
    {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, cb);
        ParcelUtils.writeParcelable(data, gso);
        transactAndReadException(102, data);
    }
}
