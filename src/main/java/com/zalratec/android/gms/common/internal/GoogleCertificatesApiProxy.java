/*
 * Client-side GoogleCertificatesApi that marshals a CertificateQuery and a wrapped object into
 * transaction code 5 and reads back a boolean.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.CertificateQuery;
import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

public final class GoogleCertificatesApiProxy extends RemoteProxy implements GoogleCertificatesApi {
    GoogleCertificatesApiProxy(IBinder remote) {
        super(remote, "com.zalratec.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyCertificate(CertificateQuery certificateParcel, IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainRequest();
        // The parcelable goes first and the interface binder second; the receiving side has to
        // read them in that same sequence.
        ParcelUtils.writeParcelable(data, certificateParcel);
        ParcelUtils.writeStrongInterface(data, wrapper);
        Parcel result = transact(5, data);
        boolean verify = ParcelUtils.readBoolean(result);
        result.recycle();
        return verify;
    }
}
