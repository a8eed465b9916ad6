/*
 * Binder interface that takes a wrapped object and SignInButtonOptions and returns another
 * IObjectWrapper.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;

public interface SignInButtonCreator extends IInterface {
    IObjectWrapper createSignInButton(IObjectWrapper iObjectWrapper, SignInButtonOptions scopeRequest) throws RemoteException;
}
