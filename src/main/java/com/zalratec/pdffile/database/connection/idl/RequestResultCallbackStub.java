/*
 * Receives transaction 1 and forwards status and message to the wrapped CompletionCallback, the
 * same path a direct onResult call takes. attachInterface under the descriptor lets a caller in
 * the same process get this object back without parceling.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.CompletionCallback;

/**
 * Receiving side of IRequestResultCallback: code 1 carries status then message, handed to the
 * request's CompletionCallback.
 */
final class RequestResultCallbackStub extends BinderStub implements RequestResultCallback {
    private final CompletionCallback callback;

    RequestResultCallbackStub(CompletionCallback callback) {
        this.callback = callback;
        this.attachInterface(this, "com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
    }

    @Override
    public void onResult(String status, String message) {
        callback.onResult(status, message);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Standard interface transactions are answered first.
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        // Unknown codes return false, so the binder layer treats them as unrecognized.
        if (code != 1) {
            return false;
        }
        onResult(data.readString(), data.readString());
        reply.writeNoException();
        return true;
    }
}
