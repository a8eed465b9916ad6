/*
 * Client-side proxy for IPlusOneButtonCreator. It writes the arguments into a request parcel and
 * sends them as transaction code 1.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.ParcelUtils;
import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * Interface to the PlusOneButton creator.
 */
public final class PlusOneButtonCreatorProxy extends RemoteProxy implements IPlusOneButtonCreator {
    PlusOneButtonCreatorProxy(IBinder impl) {
        super(impl, "com.zalratec.android.gms.plus.internal.IPlusOneButtonCreator");
    }

    @Override
    public final IObjectWrapper createPlusOneButton(IObjectWrapper context, int buttonSize, int annotationSize, String url, int colorSchemeInt) throws RemoteException {
        Parcel data = obtainRequest();
        // The remote side reads in the write order (context, two sizes, url, last int), so this
        // order must not change.
        ParcelUtils.writeStrongInterface(data, context);
        data.writeInt(buttonSize);
        data.writeInt(annotationSize);
        data.writeString(url);
        data.writeInt(colorSchemeInt);
        Parcel reply = transact(1, data);
        IObjectWrapper objWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the wrapper binder has been read out of it.
        reply.recycle();
        return objWrapper;
    }
}
