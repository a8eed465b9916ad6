/*
 * Sends Drive service requests over a binder from the client side. Each method takes a fresh
 * request parcel, writes its arguments in a fixed order and sends it under its own transaction
 * code. Most methods also pass a DriveServiceCallbacks binder, through which results are reported
 * later. Three methods instead read a parcelable out of the reply and recycle the reply before
 * returning. Argument order and codes must match the receiving side, because parcels are read by
 * position.
 */
package com.zalratec.android.gms.internal;

import android.content.IntentSender;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DriveServiceProxy extends RemoteProxy implements DriveService {
    DriveServiceProxy(IBinder iBinder) {
        super(iBinder, "com.zalratec.android.gms.drive.internal.IDriveService");
    }

    @Override
    public final void addListener(EventSubscriptionRequest request, EventCallback listener, String rationale, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        // The listener is written before the null string and the callbacks binder after it, giving
        // the order request, listener, string, callbacks.
        ParcelUtils.writeStrongInterface(data, listener);
        // The string argument is always sent as null
        data.writeString(null);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(15, data);
    }

    @Override
    public final void createContents(ContentsMode request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(4, data);
    }

    @Override
    public final void subscribe(EventSubscriptionRequest request, EventCallback listener, String rationale, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, listener);
        // The string argument is always sent as null
        data.writeString(null);
        // As in addListener, the null string keeps this binder in the fourth position.
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(14, data);
    }

    @Override
    public final void createFile(CreateFileRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(5, data);
    }

    @Override
    public final void createFolder(UpdateMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(6, data);
    }

    @Override
    public final void getMetadata(FetchContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(1, data);
    }

    @Override
    public final void listParents(DriveIdHolder request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(13, data);
    }

    @Override
    public final void openContents(OpenContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(17, data);
    }

    @Override
    public final void updateMetadata(UpdateMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(3, data);
    }

    @Override
    public final void fetchSharedResource(FetchSharedRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(38, data);
    }

    @Override
    public final void fetchThumbnail(FetchThumbnailRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(36, data);
    }

    @Override
    public final IntentSender createIntentSender(OpenFileRequest request) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        Parcel reply = transact(11, data);
        IntentSender intentSender = ParcelUtils.createParcelable(reply, IntentSender.CREATOR);
        // Recycled only after the IntentSender has been read, because a recycled parcel's data can
        // no longer be used.
        reply.recycle();
        return intentSender;
    }

    @Override
    public final IntentSender openFileIntentSender(IntentSenderOptionsParcel request) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        Parcel reply = transact(10, data);
        IntentSender intentSender = ParcelUtils.createParcelable(reply, IntentSender.CREATOR);
        reply.recycle();
        return intentSender;
    }

    @Override
    public final void setParents(QueryChangesRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(28, data);
    }

    @Override
    public final void query(QueryChildrenRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(2, data);
    }

    @Override
    public final OpenContentsResponse openFileContents(OpenContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        Parcel reply = transact(7, data);
        OpenContentsResponse response = ParcelUtils.createParcelable(reply, OpenContentsResponse.CREATOR);
        reply.recycle();
        return response;
    }

    @Override
    public final void getRootFolder(DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(9, data);
    }

    @Override
    public final void releaseContents(EmptyRequest request) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        transactAndReadException(16, data);
    }

    @Override
    public final void commitContents(FileMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(18, data);
    }

    @Override
    public final void requestTransferPreferences(DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(35, data);
    }

    @Override
    public final void closeContents(ContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(8, data);
    }

    @Override
    public final void deleteResource(DriveIdRequest request, DriveServiceCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelUtils.writeParcelable(data, request);
        ParcelUtils.writeStrongInterface(data, callbacks);
        transactAndReadException(24, data);
    }
}
