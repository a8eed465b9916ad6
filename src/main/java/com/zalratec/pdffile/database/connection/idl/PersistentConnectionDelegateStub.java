/*
 * Receiving side of the PersistentConnectionDelegate binder interface. onTransact decodes codes 1
 * to 6 by reading arguments in the order PersistentConnectionDelegateProxy wrote them, then calls
 * the abstract method that a subclass such as DelegateListenerStub implements.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

import java.util.ArrayList;

public abstract class PersistentConnectionDelegateStub extends BinderStub implements PersistentConnectionDelegate {
    public PersistentConnectionDelegateStub() {
        this.attachInterface(this, "com.zalratec.pdffile.database.connection.idl.IPersistentConnectionDelegate");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // Codes handled by the BinderStub base class are answered first, and the switch is skipped
        // for them.
        if (this.handleInterfaceTransaction(code, data, reply, flags)) {
            handled = true;
        } else {
            switch (code) {
                case 1:
                    ArrayList<String> updatePath = data.createStringArrayList();
                    IObjectWrapper updateData = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    // Arguments are read inline in parameter order, so readBoolean runs before
                    // readLong, matching the proxy's flag-then-tag write order.
                    this.onDataUpdate(updatePath, updateData, ParcelUtils.readBoolean(data), data.readLong());
                    break;
                case 2:
                    ArrayList<String> mergePath = data.createStringArrayList();
                    ArrayList<ListenSpec> specs = data.createTypedArrayList(ListenSpec.CREATOR);
                    IObjectWrapper values = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    this.onRangeMerge(mergePath, specs, values, data.readLong());
                    break;
                case 3:
                    this.onReady();
                    break;
                case 4:
                    this.onDisconnect();
                    break;
                case 5:
                    this.setOnline(ParcelUtils.readBoolean(data));
                    break;
                case 6:
                    this.updateServerInfo(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    // An unknown code returns false without writing anything to the reply.
                    return false;
            }

            // Written only after the handler returns normally; an exception from a handler leaves
            // this method before the marker is written.
            reply.writeNoException();
            handled = true;
        }

        return handled;
    }
}
