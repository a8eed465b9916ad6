/*
 * Binder stub base for CertData: the constructor registers the instance under the ICertData
 * descriptor, asInterface turns a binder into a CertData, and onTransact routes incoming calls to
 * the subclass's getWrapper and getSize and writes their results into the reply.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

public abstract class AbstractCertData extends BinderStub implements CertData {
    public AbstractCertData() {
        // Registering here is what lets queryLocalInterface in asInterface return this object to
        // same-process callers instead of wrapping it in a proxy.
        attachInterface(this, "com.zalratec.android.gms.common.internal.ICertData");
    }

    /**
     * A null binder yields null; otherwise the local CertData or a new CertDataProxy.
     */
    public static CertData asInterface(IBinder ibinder) {
        if (ibinder == null) {
            return null;
        }
        IInterface iInterface = ibinder.queryLocalInterface("com.zalratec.android.gms.common.internal.ICertData");
        return iInterface instanceof CertData ? (CertData) iInterface : new CertDataProxy(ibinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transactions handled by the base stub take precedence
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        // Codes 1 and 2 are the same codes CertDataProxy sends for getWrapper and getSize; the
        // no-exception marker is written before each value.
        switch (code) {
            case 1:
                IObjectWrapper wrapper = getWrapper();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, wrapper);
                return true;
            case 2:
                int size = getSize();
                reply.writeNoException();
                reply.writeInt(size);
                return true;
            // Unknown codes return false so the transaction is reported as not handled.
            default:
                return false;
        }
    }
}
