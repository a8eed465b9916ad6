/*
 * Sends Message objects to a remote binder through a Proxy that speaks the zzi interface. Each
 * send writes the message into a request parcel and fires transaction 1 one-way.
 */
package com.zalratec.android.gms.iid;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * Sends messages to a service that exposes the compat messenger interface (zzi) rather than
 * android.os.IMessenger.
 */
public class MessengerCompat {
    private final zzi remote;

    public MessengerCompat(IBinder binder) {
        this.remote = new Proxy(binder);
    }

    public void send(Message message) throws RemoteException {
        this.remote.send(message);
    }

    private static final class Proxy extends RemoteProxy implements zzi {
        Proxy(IBinder binder) {
            super(binder, zzi.class.getName());
        }

        @Override
        public void send(Message message) throws RemoteException {
            Parcel parcel = obtainRequest();
            // The 1 marks a non-null message ahead of its contents, as binder calls with a
            // parcelable argument expect.
            parcel.writeInt(1);
            message.writeToParcel(parcel, 0);
            transactOneway(1, parcel);
        }
    }
}
