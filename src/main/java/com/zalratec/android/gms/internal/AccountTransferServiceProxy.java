/*
 * Sends five kinds of account transfer request to the remote service through the binder given to
 * the constructor. Each method takes a request parcel from the base RemoteProxy, writes the
 * callbacks object and then the request, and transacts under the code for that request kind. The
 * methods return nothing, so any answer can only come back through the callbacks object that
 * travels with the request. The five methods differ only in parameter type and transaction code.
 */
package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that sends requests under the service descriptor. The codes are zzaty 5, zzatw 6, AccountTypeInfo 7,
 * zzaua 8 and zzatu 9, and each must match what the receiving side expects.
 */
public final class AccountTransferServiceProxy extends RemoteProxy implements AccountTransferService {
    AccountTransferServiceProxy(IBinder binder) {
        // This descriptor has to match the one the receiving service works with, just as the
        // callbacks stub's descriptor has to match its sender's.
        super(binder, "com.zalratec.android.gms.auth.api.accounttransfer.internal.IAccountTransferService");
    }

    @Override // com.zalratec.android.gms.internal.AccountTransferService
    public final void zza(AccountTransferCallbacks callbacks, AccountTypeInfo request) throws RemoteException {
        // A new parcel is obtained on every call, and transactAndReadException is then given that
        // parcel together with the code.
        Parcel data = obtainRequest();
        // Callbacks are written before the request; swapping them changes the parcel layout the
        // receiver reads.
        ParcelUtils.writeStrongInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, request);
        transactAndReadException(7, data);
    }

    @Override // com.zalratec.android.gms.internal.AccountTransferService
    public final void zza(AccountTransferCallbacks callbacks, zzatu request) throws RemoteException {
        Parcel data = obtainRequest();
        // This is the same parcel layout as the AccountTypeInfo request; only the transaction code
        // differs, so the receiver tells the request kinds apart by code alone.
        ParcelUtils.writeStrongInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, request);
        transactAndReadException(9, data);
    }

    @Override // com.zalratec.android.gms.internal.AccountTransferService
    public final void zza(AccountTransferCallbacks callbacks, zzatw request) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, request);
        transactAndReadException(6, data);
    }

    @Override // com.zalratec.android.gms.internal.AccountTransferService
    public final void zza(AccountTransferCallbacks callbacks, zzaty request) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, request);
        transactAndReadException(5, data);
    }

    @Override // com.zalratec.android.gms.internal.AccountTransferService
    public final void zza(AccountTransferCallbacks callbacks, zzaua request) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        ParcelUtils.writeParcelable(data, request);
        transactAndReadException(8, data);
    }
}
