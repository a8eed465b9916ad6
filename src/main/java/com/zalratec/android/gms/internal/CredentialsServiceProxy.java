/*
 * Sends each CredentialsService call as a binder transaction. Every overload delegates to send
 * with its own transaction code. Send writes the callback binder and then the request, if there is
 * one, before making the call.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.credentials.CredentialRequest;

/**
 * The credentials service over its binder: request 1, save 2, delete 3, disable auto sign-in 4.
 */
final class CredentialsServiceProxy extends RemoteProxy implements CredentialsService {
    CredentialsServiceProxy(IBinder binder) {
        super(binder, "com.zalratec.android.gms.auth.api.credentials.internal.ICredentialsService");
    }

    @Override
    public final void zza(CredentialsCallbacks callbacks, CredentialRequest request) throws RemoteException {
        send(1, callbacks, request);
    }

    @Override
    public final void zza(CredentialsCallbacks callbacks, SaveRequest request) throws RemoteException {
        send(2, callbacks, request);
    }

    @Override
    public final void zza(CredentialsCallbacks callbacks, DeleteRequest request) throws RemoteException {
        send(3, callbacks, request);
    }

    @Override
    public final void zza(CredentialsCallbacks callbacks) throws RemoteException {
        // There is no request object, so null is passed and send writes only the callback.
        send(4, callbacks, null);
    }

    /**
     * The callbacks are written before the request, so the service must read them in that order.
     */
    private void send(int code, CredentialsCallbacks callbacks, android.os.Parcelable request) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        // A null request skips the write, so the parcel for code 4 holds the callback binder
        // alone.
        if (request != null) {
            ParcelUtils.writeParcelable(data, request);
        }
        transactAndReadException(code, data);
    }
}
