/*
 * Abstract binder-side base for CancelToken that also turns raw binders into CancelToken objects
 * for callers.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;

public abstract class AbstractCancelToken extends BinderStub implements CancelToken {
    /**
     * A null binder yields null; an in-process object registered under the ICancelToken descriptor
     * is returned directly, otherwise calls go through a new CancelTokenProxy.
     */
    public static CancelToken asInterface(IBinder ibinder) {
        if (ibinder == null) {
            return null;
        }
        IInterface iInterface = ibinder.queryLocalInterface("com.zalratec.android.gms.common.internal.ICancelToken");
        return iInterface instanceof CancelToken ? (CancelToken) iInterface : new CancelTokenProxy(ibinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw new NoSuchMethodError();
    }
}
