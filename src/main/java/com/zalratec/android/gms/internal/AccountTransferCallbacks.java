package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.zalratec.android.gms.common.api.internal.Status;

/**
 * Callbacks for the account transfer service. AccountTransferCallbacksStub maps incoming transaction codes 1 to 7 onto
 * these methods, so renumbering one side breaks the other.
 */
public interface AccountTransferCallbacks extends IInterface {
    void zza(Status status, com.zalratec.android.gms.auth.api.accounttransfer.zzu details) throws RemoteException;

    void zza(Status status, com.zalratec.android.gms.auth.api.accounttransfer.zzm metaData) throws RemoteException;

    void zzg(byte[] bytes) throws RemoteException;

    void zza(DeviceMetaData deviceMetaData) throws RemoteException;

    void onFailure(Status status) throws RemoteException;

    void zze(Status status) throws RemoteException;

    void zzaai() throws RemoteException;
}
