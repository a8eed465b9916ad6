/*
 * Receives the credentials service's replies over a binder. onTransact reads the transaction code,
 * unpacks that code's arguments from the parcel and calls the matching abstract handler, which
 * subclasses implement.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.credentials.Credential;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * The credentials service's answers: a credential (code 1), a status alone (2), a status with a
 * text (3).
 */
public abstract class CredentialsCallbacks extends BinderStub {
    public CredentialsCallbacks() {
        // Registers this object under the service descriptor, so a caller in the same process that
        // queries that descriptor gets this object itself.
        attachInterface(this, "com.zalratec.android.gms.auth.api.credentials.internal.ICredentialsCallbacks");
    }

    public abstract void zza(Status status, Credential credential);

    public abstract void zza(Status status, String value);

    public abstract void zze(Status status);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Standard interface transactions are handled by the base first and never reach the
        // switch.
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                // The status is read before the credential, so this order must match the order the
                // sender wrote them in.
                zza(ParcelUtils.createParcelable(data, Status.CREATOR), ParcelUtils.createParcelable(data, Credential.CREATOR));
                break;
            case 2:
                zze(ParcelUtils.createParcelable(data, Status.CREATOR));
                break;
            case 3:
                zza(ParcelUtils.createParcelable(data, Status.CREATOR), data.readString());
                break;
            // Unknown codes are reported as unhandled, and no reply is written for them.
            default:
                return false;
        }
        // Runs only after a handler returned normally, which marks the reply as carrying no
        // exception.
        reply.writeNoException();
        return true;
    }
}
