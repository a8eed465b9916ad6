package com.zalratec.android.gms.iid;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

/**
 * Binder interface of a compat messenger; its class name is the interface descriptor. Its one call
 * hands a message over without waiting.
 */
public interface zzi extends IInterface {
    void send(Message message) throws RemoteException;
}
