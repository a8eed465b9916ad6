/*
 * Writes each call's arguments into a request parcel and sends it to the remote binder as
 * transaction 1, 2 or 3. The stub on the other side must read the arguments in the same order.
 * zzac chooses between a proxy and an implementation that lives in the same process.
 */
package com.zalratec.android.gms.auth.account;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * Client side of the work account service.
 */
public final class WorkAccountServiceProxy extends RemoteProxy implements WorkAccountService {
    private static final String DESCRIPTOR = "com.zalratec.android.gms.auth.account.IWorkAccountService";

    WorkAccountServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    /** A null binder gives no service; a binder in this process is used as it is. */
    public static WorkAccountService zzac(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface returns the object itself when the binder lives in this process,
        // which skips the parcel round trip.
        return local instanceof WorkAccountService ? (WorkAccountService) local : new WorkAccountServiceProxy(binder);
    }

    @Override
    public final void zza(WorkAccountCallbackStub callbacks, String accountName) throws RemoteException {
        Parcel data = obtainRequest();
        // The callback stub goes first, as a binder, so the service can reply through it; the
        // call's argument follows it.
        ParcelUtils.writeStrongInterface(data, callbacks);
        data.writeString(accountName);
        transactAndReadException(1, data);
    }

    @Override
    public final void zza(WorkAccountCallbackStub callbacks, Account account) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        // The account is written as a parcelable, so the reading side must create it with a
        // matching read.
        ParcelUtils.writeParcelable(data, account);
        transactAndReadException(2, data);
    }

    @Override
    public final void zzap(boolean enabled) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeBoolean(data, enabled);
        // Codes 1, 2 and 3 identify the calls; changing one breaks the pairing with the service.
        transactAndReadException(3, data);
    }
}
