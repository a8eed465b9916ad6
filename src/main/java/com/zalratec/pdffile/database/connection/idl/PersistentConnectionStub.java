/*
 * Server side of the IPersistentConnection binder interface. The static asInterface gives callers
 * a PersistentConnection for any binder. onTransact decodes codes 1 to 17 by reading arguments in
 * the order PersistentConnectionProxy writes them, turning incoming binders into local objects or
 * proxies, and calling the abstract method a subclass implements. Every handled code writes a
 * no-exception marker to the reply, and code 16 also writes a boolean result.
 */
package com.zalratec.pdffile.database.connection.idl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.dynamic.IObjectWrapper;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.ParcelUtils;

import java.util.ArrayList;

public abstract class PersistentConnectionStub extends BinderStub implements PersistentConnection {
    public PersistentConnectionStub() {
        this.attachInterface(this, "com.zalratec.pdffile.database.connection.idl.IPersistentConnection");
    }

    /**
     * A null binder yields null. If the binder belongs to this process, queryLocalInterface
     * returns the stub itself and it is used directly with no parcelling; otherwise it is wrapped
     * in a PersistentConnectionProxy so each call crosses the binder. A binder whose local
     * interface matches the descriptor but is not a PersistentConnection also gets a proxy.
     */
    public static PersistentConnection asInterface(IBinder binder) {
        PersistentConnection connection;
        if (binder == null) {
            connection = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IPersistentConnection");
            connection = local instanceof PersistentConnection ? (PersistentConnection) local : new PersistentConnectionProxy(binder);
        }

        return connection;
    }

    // Transaction codes match those sent by PersistentConnectionProxy.
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Set to true by each handled case; unknown codes return false directly from the switch
        // instead.
        boolean handled;
        // Shared by the cases that resolve a RequestResultCallback; case 8 uses its own
        // putCallback.
        RequestResultCallback callback;
        boolean interrupted;
        if (this.handleInterfaceTransaction(code, data, reply, flags)) {
            handled = true;
        } else {
            switch (code) {
                case 1: {
                    // The config comes first in the parcel and is rebuilt through its CREATOR,
                    // matching the proxy's writeParcelable in setup.
                    ConnectionConfig config = ParcelUtils.createParcelable(data, ConnectionConfig.CREATOR);
                    IBinder authBinder = data.readStrongBinder();
                    ConnectionAuthTokenProvider authTokenProvider;
                    // A null binder means no auth provider was sent, and null is passed on to
                    // setup instead of a proxy.
                    if (authBinder == null) {
                        authTokenProvider = null;
                    } else {
                        // Resolution mirrors asInterface: an object in this process is used
                        // directly, and a remote one gets a ConnectionAuthTokenProviderProxy.
                        IInterface local = authBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IConnectionAuthTokenProvider");
                        authTokenProvider = local instanceof ConnectionAuthTokenProvider ? (ConnectionAuthTokenProvider) local : new ConnectionAuthTokenProviderProxy(authBinder);
                    }

                    // The wrapper is read between the two interface binders, and
                    // IObjectWrapper.Stub.asInterface resolves it.
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    IBinder delegateBinder = data.readStrongBinder();
                    PersistentConnectionDelegate delegate;
                    if (delegateBinder == null) {
                        delegate = null;
                    } else {
                        IInterface local = delegateBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IPersistentConnectionDelegate");
                        delegate = local instanceof PersistentConnectionDelegate ? (PersistentConnectionDelegate) local : new PersistentConnectionDelegateProxy(delegateBinder);
                    }

                    // The reply marker is written only after setup returns; if setup throws, the
                    // exception leaves onTransact before writeNoException.
                    this.setup(config, authTokenProvider, wrapper, delegate);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                case 2:
                    // Codes 2, 3, 4 and 7 read no arguments from data and only write the reply
                    // marker.
                    this.initialize();
                    reply.writeNoException();
                    handled = true;
                    break;
                case 3:
                    this.shutdown();
                    reply.writeNoException();
                    handled = true;
                    break;
                case 4:
                    this.refreshAuthToken();
                    reply.writeNoException();
                    handled = true;
                    break;
                case 5: {
                    // Case 5 reads path, wrapper, hash provider binder, tag and callback binder,
                    // the exact order of the proxy's listen.
                    ArrayList<String> path = data.createStringArrayList();
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    IBinder hashBinder = data.readStrongBinder();
                    ListenHashProvider hashProvider;
                    if (hashBinder == null) {
                        hashProvider = null;
                    } else {
                        IInterface local = hashBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IListenHashProvider");
                        // The hash provider resolves to a local object or a
                        // ListenHashProviderProxy; a local object avoids a binder round trip for
                        // each hash query.
                        hashProvider = local instanceof ListenHashProvider ? (ListenHashProvider) local : new ListenHashProviderProxy(hashBinder);
                    }

                    // The tag is read between the two binders, so moving this read would misalign
                    // readStrongBinder and readLong with what the proxy wrote.
                    long tag = data.readLong();
                    IBinder callbackBinder = data.readStrongBinder();
                    if (callbackBinder == null) {
                        callback = null;
                    } else {
                        IInterface local = callbackBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
                        // Same callback resolution as cases 8 to 13; a null binder gives a null
                        // callback.
                        callback = local instanceof RequestResultCallback ? (RequestResultCallback) local : new RequestResultCallbackProxy(callbackBinder);
                    }

                    this.listen(path, wrapper, hashProvider, tag, callback);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                case 6:
                    // Arguments are read inline, left to right, so the path is read before the
                    // wrapper binder, as the proxy wrote them.
                    this.unlisten(data.createStringArrayList(), IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    handled = true;
                    break;
                case 7:
                    this.purgeOutstandingWrites();
                    reply.writeNoException();
                    handled = true;
                    break;
                // Cases 8 to 12 share one layout of path, wrapper and callback binder, and case 9
                // adds a hash; the code alone selects put, compareAndPut, merge, onDisconnectPut
                // or onDisconnectMerge.
                case 8: {
                    ArrayList<String> path = data.createStringArrayList();
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    IBinder callbackBinder = data.readStrongBinder();
                    RequestResultCallback putCallback;
                    if (callbackBinder == null) {
                        putCallback = null;
                    } else {
                        IInterface local = callbackBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
                        putCallback = local instanceof RequestResultCallback ? (RequestResultCallback) local : new RequestResultCallbackProxy(callbackBinder);
                    }

                    this.put(path, wrapper, putCallback);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                case 9: {
                    ArrayList<String> path = data.createStringArrayList();
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    // The hash string is read after the wrapper and before the callback, matching
                    // compareAndPut in the proxy.
                    String hash = data.readString();
                    IBinder callbackBinder = data.readStrongBinder();
                    if (callbackBinder == null) {
                        callback = null;
                    } else {
                        IInterface local = callbackBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
                        callback = local instanceof RequestResultCallback ? (RequestResultCallback) local : new RequestResultCallbackProxy(callbackBinder);
                    }

                    this.compareAndPut(path, wrapper, hash, callback);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                case 10: {
                    ArrayList<String> path = data.createStringArrayList();
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    IBinder callbackBinder = data.readStrongBinder();
                    if (callbackBinder == null) {
                        callback = null;
                    } else {
                        IInterface local = callbackBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
                        callback = local instanceof RequestResultCallback ? (RequestResultCallback) local : new RequestResultCallbackProxy(callbackBinder);
                    }

                    this.merge(path, wrapper, callback);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                case 11: {
                    ArrayList<String> path = data.createStringArrayList();
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    IBinder callbackBinder = data.readStrongBinder();
                    if (callbackBinder == null) {
                        callback = null;
                    } else {
                        IInterface local = callbackBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
                        callback = local instanceof RequestResultCallback ? (RequestResultCallback) local : new RequestResultCallbackProxy(callbackBinder);
                    }

                    this.onDisconnectPut(path, wrapper, callback);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                case 12: {
                    ArrayList<String> path = data.createStringArrayList();
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    IBinder callbackBinder = data.readStrongBinder();
                    if (callbackBinder == null) {
                        callback = null;
                    } else {
                        IInterface local = callbackBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
                        callback = local instanceof RequestResultCallback ? (RequestResultCallback) local : new RequestResultCallbackProxy(callbackBinder);
                    }

                    this.onDisconnectMerge(path, wrapper, callback);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                case 13: {
                    // Case 13 has no wrapper, so the callback binder directly follows the path.
                    ArrayList<String> path = data.createStringArrayList();
                    IBinder callbackBinder = data.readStrongBinder();
                    if (callbackBinder == null) {
                        callback = null;
                    } else {
                        IInterface local = callbackBinder.queryLocalInterface("com.zalratec.pdffile.database.connection.idl.IRequestResultCallback");
                        callback = local instanceof RequestResultCallback ? (RequestResultCallback) local : new RequestResultCallbackProxy(callbackBinder);
                    }

                    this.onDisconnectCancel(path, callback);
                    reply.writeNoException();
                    handled = true;
                    break;
                }
                // Codes 14 to 16 each take one reason string and pass it through unchanged.
                case 14:
                    this.interrupt(data.readString());
                    reply.writeNoException();
                    handled = true;
                    break;
                case 15:
                    this.resume(data.readString());
                    reply.writeNoException();
                    handled = true;
                    break;
                case 16:
                    // isInterrupted runs before the marker so that its result is known when the
                    // reply is written.
                    interrupted = this.isInterrupted(data.readString());
                    reply.writeNoException();
                    // The boolean follows the no-exception marker; the proxy's isInterrupted reads
                    // it from the reply after its transact call.
                    ParcelUtils.writeBoolean(reply, interrupted);
                    handled = true;
                    break;
                case 17:
                    // Code 17 passes a token string to refreshAuthToken2, separate from the
                    // argument-free refreshAuthToken of code 4.
                    this.refreshAuthToken2(data.readString());
                    reply.writeNoException();
                    handled = true;
                    break;
                default:
                    // Unknown codes return false here and write nothing to the reply.
                    return false;
            }
        }

        // Reached only for handled codes, so handled is true on every path that gets here.
        return handled;
    }
}
