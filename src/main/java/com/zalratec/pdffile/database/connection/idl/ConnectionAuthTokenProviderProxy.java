/*
 * Wraps a binder as an IConnectionAuthTokenProvider under that interface's descriptor; it adds no
 * calls of its own beyond what RemoteProxy gives.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;

import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * Sending side of IConnectionAuthTokenProvider.
 */
public final class ConnectionAuthTokenProviderProxy extends RemoteProxy implements ConnectionAuthTokenProvider {
    ConnectionAuthTokenProviderProxy(IBinder binder) {
        super(binder, "com.zalratec.pdffile.database.connection.idl.IConnectionAuthTokenProvider");
    }
}
