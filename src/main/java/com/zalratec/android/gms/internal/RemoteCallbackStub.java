package com.zalratec.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder that follows a BinderEvent (callback code 11); the client takes it as an interface
 * and does not call it.
 */
final class RemoteCallbackStub {
    private RemoteCallbackStub() {
    }

    static IInterface asInterface(IBinder binder) {
        return binder == null ? null : binder.queryLocalInterface("com.zalratec.android.gms.drive.internal.IRemoteCallback");
    }
}
