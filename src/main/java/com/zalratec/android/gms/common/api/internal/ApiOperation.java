package com.zalratec.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.support.annotation.NonNull;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.ClientConnection;
import com.zalratec.android.gms.common.api.internal2.ClientStatusListener;

/**
 * Defines one unit of work run against a ClientConnection. Subclasses supply execute and report a
 * result through notifyResult, or take a failure Status via setFailedResult. The static zza turns
 * a RemoteException into a Status with code 8, and access$3000 exposes it to other classes. The
 * constructor stores an int in zzefo.
 */
public abstract class ApiOperation {
    private int zzefo;

    public ApiOperation(int i) {
        this.zzefo = i;
    }

    private static Status zza(RemoteException remoteException) {
        StringBuilder stringBuilder = new StringBuilder();
        // The prefix is only added when PlatformVersion.zzalw() is true and the exception is a
        // TransactionTooLargeException.
        if (com.zalratec.android.gms.common.util.PlatformVersion.zzalw() && (remoteException instanceof TransactionTooLargeException)) {
            stringBuilder.append("TransactionTooLargeException: ");
        }
        // A null localized message is appended as the text "null".
        stringBuilder.append(remoteException.getLocalizedMessage());
        return new Status(8, stringBuilder.toString());
    }

    static Status access$3000(RemoteException remoteException) {
        return zza(remoteException);
    }

    public abstract void execute(ClientConnection<?> clientConnection) throws DeadObjectException;

    public abstract void notifyResult(@NonNull ClientStatusListener clientStatusListener, boolean z);

    public abstract void setFailedResult(@NonNull Status status);
}
