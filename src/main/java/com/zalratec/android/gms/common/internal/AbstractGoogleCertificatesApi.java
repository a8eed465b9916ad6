/*
 * Abstract binder-side base for GoogleCertificatesApi that also provides the conversion from a raw
 * binder to a GoogleCertificatesApi.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.internal.BinderStub;

public abstract class AbstractGoogleCertificatesApi extends BinderStub implements GoogleCertificatesApi {
    /**
     * A null binder yields null; an in-process object registered under the IGoogleCertificatesApi
     * descriptor is used as is, otherwise a new GoogleCertificatesApiProxy wraps the binder.
     */
    public static GoogleCertificatesApi asInterface(IBinder ibinder) {
        if (ibinder == null) {
            return null;
        }
        IInterface iInterface = ibinder.queryLocalInterface("com.zalratec.android.gms.common.internal.IGoogleCertificatesApi");
        return iInterface instanceof GoogleCertificatesApi ? (GoogleCertificatesApi) iInterface : new GoogleCertificatesApiProxy(ibinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw new NoSuchMethodError();
    }
}
