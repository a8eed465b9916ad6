/*
 * Binder interface with one boolean call taking a CertificateQuery and an IObjectWrapper;
 * GoogleCertificatesApiProxy implements it over binder.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.CertificateQuery;
import com.zalratec.android.gms.dynamic.IObjectWrapper;

public interface GoogleCertificatesApi extends IInterface {
    boolean verifyCertificate(CertificateQuery certificateQuery, IObjectWrapper iObjectWrapper) throws RemoteException;
}
