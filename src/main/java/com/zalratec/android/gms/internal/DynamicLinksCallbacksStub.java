/*
 * Receiving side of the callback interface. The constructor attaches this object under the
 * callbacks descriptor, and onTransact unpacks each incoming transaction into one of the abstract
 * callback methods that subclasses implement.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

public abstract class DynamicLinksCallbacksStub extends BinderStub implements DynamicLinksCallbacks {
   public DynamicLinksCallbacksStub() {
      this.attachInterface(this, "com.zalratec.pdffile.dynamiclinks.internal.IDynamicLinksCallbacks");
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // The base class gets the first chance at every transaction; only codes it doesn't handle
      // reach the switch below.
      if(this.handleInterfaceTransaction(code, data, reply, flags)) {
         handled = true;
      } else {
         // Code 1 reads a Status then PendingLinkData, and code 2 reads a Status then a
         // ShortDynamicLink, in the order the sender wrote them. Any other code returns false
         // without reading.
         switch(code) {
         case 1:
            this.onPendingDynamicLink(ParcelUtils.createParcelable(data, Status.CREATOR), ParcelUtils.createParcelable(data, PendingLinkData.CREATOR));
            break;
         case 2:
            this.onShortLink(ParcelUtils.createParcelable(data, Status.CREATOR), ParcelUtils.createParcelable(data, ShortDynamicLink.CREATOR));
            break;
         default:
            handled = false;
            return handled;
         }

         handled = true;
      }

      return handled;
   }
}
