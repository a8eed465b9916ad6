/*
 * Binder interface that builds a PlusOne button remotely; the context goes in and the created view
 * comes back, each wrapped as an IObjectWrapper.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;

/**
 * Interface to the PlusOneButton creator.
 */
public interface IPlusOneButtonCreator extends IInterface {
    IObjectWrapper createPlusOneButton(IObjectWrapper context, int buttonSize, int annotationSize, String url, int colorSchemeInt) throws RemoteException;
}
