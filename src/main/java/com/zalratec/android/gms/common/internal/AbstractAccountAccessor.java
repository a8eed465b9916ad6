/*
 * Abstract binder-side base for AccountAccessor: it inherits the shared BinderStub plumbing and
 * leaves getAccount for concrete subclasses to implement.
 */
package com.zalratec.android.gms.common.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;

public abstract class AbstractAccountAccessor extends BinderStub implements AccountAccessor {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw new NoSuchMethodError();
    }
}
