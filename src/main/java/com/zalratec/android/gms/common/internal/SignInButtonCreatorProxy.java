/*
 * Client-side SignInButtonCreator that sends the wrapped object and the options as transaction
 * code 2 and unwraps the returned binder into an IObjectWrapper.
 */
package com.zalratec.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

public final class SignInButtonCreatorProxy extends RemoteProxy implements SignInButtonCreator {
    SignInButtonCreatorProxy(IBinder remote) {
        super(remote, "com.zalratec.android.gms.common.internal.ISignInButtonCreator");
    }

    @Override
    public final IObjectWrapper createSignInButton(IObjectWrapper context, SignInButtonOptions options) throws RemoteException {
        Parcel data = obtainRequest();
        // The interface binder is written before the parcelable; the remote side reads them in
        // this order.
        ParcelUtils.writeStrongInterface(data, context);
        ParcelUtils.writeParcelable(data, options);
        Parcel result = transact(2, data);
        // The reply is read fully before it is recycled.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return wrapper;
    }
}
