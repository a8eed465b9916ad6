/*
 * Gives a binder handle an interface type: asInterface returns null for a null binder, the stub
 * itself when the binder is local, or a Proxy otherwise.
 */
package com.zalratec.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.RemoteProxy;

/**
 * An object passed across a binder as an opaque handle (see ObjectWrapper).
 */
public interface IObjectWrapper extends IInterface {

    abstract class Stub extends BinderStub implements IObjectWrapper {
        private static final String DESCRIPTOR = "com.zalratec.android.gms.dynamic.IObjectWrapper";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder find the stub
            // again in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            // A binder from another process becomes a Proxy, which ObjectWrapper.unwrap rejects
            // because it holds no local object.
            return new Proxy(binder);
        }

        private static final class Proxy extends RemoteProxy implements IObjectWrapper {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }
        }
    }
}
