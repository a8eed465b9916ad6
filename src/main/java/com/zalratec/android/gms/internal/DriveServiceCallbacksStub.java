/*
 * Receives callback transactions from the Drive service and turns them into DriveServiceCallbacks
 * calls. Each transaction code selects the parcelable type read from data. Ten codes reach a
 * callback method, the other listed codes are read and discarded, and unlisted codes return false.
 * A reply with no exception is written once the read and any callback have returned.
 */
package com.zalratec.android.gms.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.ChangeSequenceNumber;

public abstract class DriveServiceCallbacksStub extends BinderStub implements DriveServiceCallbacks {
    public DriveServiceCallbacksStub() {
        // Attaching the descriptor makes queryLocalInterface on this binder return this object
        // within the same process, so local callers skip parceling.
        attachInterface(this, "com.zalratec.android.gms.drive.internal.IDriveServiceCallbacks");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes claimed by handleInterfaceTransaction are answered there and never reach the switch
        // below.
        if (handleInterfaceTransaction(code, data, reply, flags)) {
            return true;
        }
        // Payloads without a callback method are read and dropped
        switch (code) {
            case 1:
                onChangeList(ParcelUtils.createParcelable(data, ChangeListEvent.CREATOR));
                break;
            case 2:
                onChangesAvailable(ParcelUtils.createParcelable(data, ChangesAvailableEvent.CREATOR));
                break;
            case 3:
                onDriveId(ParcelUtils.createParcelable(data, DriveIdWrapper.CREATOR));
                break;
            case 4:
                onContentsReady(ParcelUtils.createParcelable(data, ContentsReadyEvent.CREATOR));
                break;
            case 5:
                onCompletion(ParcelUtils.createParcelable(data, StatusEvent.CREATOR));
                break;
            case 6:
                onError(ParcelUtils.createParcelable(data, Status.CREATOR));
                break;
            case 7:
                onSuccess();
                break;
            case 8:
                onChangeNotification(ParcelUtils.createParcelable(data, ChangeNotification.CREATOR));
                break;
            case 9:
                ParcelUtils.createParcelable(data, ResourceEvent.CREATOR);
                break;
            // Placing default in the middle of the switch does not change matching. Codes 10 and
            // 19, values above 22 and values below 1 still end here and return false without
            // touching reply.
            default:
                return false;
            case 11:
                // The event is read before the strong binder because the fields must be consumed
                // in the sender's order. The binder is then wrapped by
                // RemoteCallbackStub.asInterface and discarded.
                ParcelUtils.createParcelable(data, BinderEvent.CREATOR);
                RemoteCallbackStub.asInterface(data.readStrongBinder());
                break;
            case 12:
                ParcelUtils.createParcelable(data, AcknowledgeEvent.CREATOR);
                break;
            case 13:
                onMetadataUpdated(ParcelUtils.createParcelable(data, CommentResult.CREATOR));
                break;
            case 14:
                onMetadata(ParcelUtils.createParcelable(data, MetadataEvent.CREATOR));
                break;
            case 15:
                // Code 15 carries a plain value rather than a parcelable, so it is read through
                // ParcelUtils.readValue.
                ParcelUtils.readValue(data);
                break;
            case 16:
                ParcelUtils.createParcelable(data, ReleaseEvent.CREATOR);
                break;
            case 17:
                ParcelUtils.createParcelable(data, ChangeSequenceNumber.CREATOR);
                break;
            case 18:
                ParcelUtils.createParcelable(data, FileListing.CREATOR);
                break;
            case 20:
                ParcelUtils.createParcelable(data, ChildrenEvent.CREATOR);
                break;
            case 21:
                ParcelUtils.createParcelable(data, ChangesEvent.CREATOR);
                break;
            case 22:
                ParcelUtils.createParcelable(data, ResultEvent.CREATOR);
                break;
        }
        // Reached only after the callback returns normally. A RemoteException thrown by a callback
        // leaves the method before this line.
        reply.writeNoException();
        return true;
    }
}
