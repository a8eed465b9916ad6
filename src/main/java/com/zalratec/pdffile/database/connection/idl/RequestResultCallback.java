package com.zalratec.pdffile.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * IRequestResultCallback: told the status and message of one request.
 */
public interface RequestResultCallback extends IInterface {
    void onResult(String status, String message) throws RemoteException;
}
