/*
 * Receiving side of the Plus callback binder. Incoming transactions are decoded by code and
 * forwarded to the two IPlusCallbacks methods that subclasses implement. The constructor attaches
 * the IPlusCallbacks descriptor, so that a same-process lookup with that string finds this object.
 */
package com.zalratec.android.gms.plus.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.data.DataHolder;
import com.zalratec.android.gms.internal.BinderStub;
import com.zalratec.android.gms.internal.CallbackPayload;
import com.zalratec.android.gms.internal.Envelope;
import com.zalratec.android.gms.internal.ParcelUtils;

/**
 * Plus callbacks BInder Stub.
 */
public abstract class PlusCallbacksStub extends BinderStub implements IPlusCallbacks {
    public PlusCallbacksStub() {
        // Registers this object under the IPlusCallbacks descriptor, so that queryLocalInterface
        // with that string returns it directly.
        attachInterface(this, "com.zalratec.android.gms.plus.internal.IPlusCallbacks");
    }

    @Override
    public boolean onTransact(int transactionId, Parcel parcelIn, Parcel parcelOut, int flags) throws RemoteException {
        // Transactions claimed by handleInterfaceTransaction end there and never reach the switch.
        if (handleInterfaceTransaction(transactionId, parcelIn, parcelOut, flags)) {
            return true;
        }
        // Only calls 4 and 7 are dispatched; the other calls have their arguments read and dropped.
        switch (transactionId) {
            case 1:
                parcelIn.readInt();
                ParcelUtils.createParcelable(parcelIn, Bundle.CREATOR);
                ParcelUtils.createParcelable(parcelIn, Bundle.CREATOR);
                break;
            case 2:
                parcelIn.readInt();
                ParcelUtils.createParcelable(parcelIn, Bundle.CREATOR);
                ParcelUtils.createParcelable(parcelIn, ParcelFileDescriptor.CREATOR);
                break;
            case 3:
                parcelIn.readString();
                break;
            case 4:
                // Code 4 reads the data holder before the token, because arguments come off the
                // parcel in the order they were written.
                onPeopleLoaded(ParcelUtils.createParcelable(parcelIn, DataHolder.CREATOR), parcelIn.readString());
                break;
            case 5:
                parcelIn.readInt();
                ParcelUtils.createParcelable(parcelIn, Bundle.CREATOR);
                ParcelUtils.createParcelable(parcelIn, Envelope.CREATOR);
                break;
            case 6:
                ParcelUtils.createParcelable(parcelIn, DataHolder.CREATOR);
                parcelIn.readString();
                parcelIn.readString();
                break;
            case 7:
                // Code 7 reads the integer status code first and then the bundle, matching the
                // write order.
                onStatusResult(parcelIn.readInt(), ParcelUtils.createParcelable(parcelIn, Bundle.CREATOR));
                break;
            case 8:
                parcelIn.readString();
                break;
            case 9:
                parcelIn.readInt();
                ParcelUtils.createParcelable(parcelIn, CallbackPayload.CREATOR);
                break;
            case 10:
                ParcelUtils.createParcelable(parcelIn, Status.CREATOR);
                break;
            // Unknown codes return false, so the binder reports the transaction as unhandled, and
            // no reply is written for them.
            default:
                return false;
        }
        // Each case that breaks out of the switch ends here, writing a no-exception reply before
        // reporting the transaction as handled.
        parcelOut.writeNoException();
        return true;
    }
}
