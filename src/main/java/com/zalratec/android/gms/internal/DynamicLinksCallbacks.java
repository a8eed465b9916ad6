/*
 * Binder interface for results coming back from the links service. Each callback pairs a Status
 * with either pending link data or a short link.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

public interface DynamicLinksCallbacks extends IInterface {
   void onPendingDynamicLink(Status status, PendingLinkData data) throws RemoteException;

   void onShortLink(Status status, ShortDynamicLink link) throws RemoteException;
}
