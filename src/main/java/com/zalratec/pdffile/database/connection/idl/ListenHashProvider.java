package com.zalratec.pdffile.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IListenHashProvider: the hashes of the data a listen already holds.
 */
public interface ListenHashProvider extends IInterface {
    String getHash() throws RemoteException;

    boolean isValid() throws RemoteException;

    ProviderSnapshot getSnapshot() throws RemoteException;
}
