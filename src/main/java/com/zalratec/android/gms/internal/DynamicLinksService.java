/*
 * Binder interface for link requests. Each method takes a callbacks object through which the
 * result is delivered, and DynamicLinksServiceProxy implements it over a binder.
 */
package com.zalratec.android.gms.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface DynamicLinksService extends IInterface {
   void createDynamicLink(DynamicLinksCallbacks callbacks, Bundle parameters) throws RemoteException;

   void createShortLink(DynamicLinksCallbacks callbacks, String uri) throws RemoteException;
}
