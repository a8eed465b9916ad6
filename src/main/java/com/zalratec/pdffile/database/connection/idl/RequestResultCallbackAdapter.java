package com.zalratec.pdffile.database.connection.idl;

import android.os.RemoteException;

import com.zalratec.android.gms.internal.CompletionCallback;

/**
 * Adapter from a RequestResultCallback to CompletionCallback. Result calls go across the binder to the
 * callback.
 */
final class RequestResultCallbackAdapter implements CompletionCallback {
    private RequestResultCallback callback;

    RequestResultCallbackAdapter(RequestResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String status, String message) {
        // RemoteException is checked and this override declares none, so it is rethrown unchecked.
        try {
            this.callback.onResult(status, message);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
