/*
 * Sends a request's outcome to a callback in another process as transaction 1. It writes status
 * then message, the order RequestResultCallbackStub reads them in, and returns nothing to the
 * sender beyond the transaction's completion.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * Sending side of IRequestResultCallback; code 1 carries status then message.
 */
public final class RequestResultCallbackProxy extends RemoteProxy implements RequestResultCallback {
    RequestResultCallbackProxy(IBinder binder) {
        super(binder, "com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
    }

    @Override
    public final void onResult(String status, String message) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(status);
        parcel.writeString(message);
        transactAndReadException(1, parcel);
    }
}
