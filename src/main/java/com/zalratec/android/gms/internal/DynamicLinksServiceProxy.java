/*
 * Client-side proxy that writes each request into a parcel tied to the service descriptor and
 * sends it over the binder. Results come back through the callbacks object, which is written as a
 * strong binder interface.
 */
package com.zalratec.android.gms.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamicLinksServiceProxy extends RemoteProxy implements DynamicLinksService {
   DynamicLinksServiceProxy(IBinder binder) {
      super(binder, "com.zalratec.pdffile.dynamiclinks.internal.IDynamicLinksService");
   }

   @Override
   public final void createDynamicLink(DynamicLinksCallbacks callbacks, Bundle parameters) throws RemoteException {
      Parcel data = this.obtainRequest();
      ParcelUtils.writeStrongInterface(data, callbacks);
      ParcelUtils.writeParcelable(data, parameters);
      // Transaction code 2 carries the callbacks and a Bundle. createShortLink uses code 1, so the
      // receiving side must number them the same way.
      this.transactAndReadException(2, data);
   }

   @Override
   public final void createShortLink(DynamicLinksCallbacks callbacks, String uri) throws RemoteException {
      Parcel data = this.obtainRequest();
      ParcelUtils.writeStrongInterface(data, callbacks);
      // The uri goes as a plain string after the callbacks, and the service must read it in that
      // order.
      data.writeString(uri);
      this.transactAndReadException(1, data);
   }
}
