/*
 * Declares the calls the Drive service answers. DriveServiceClient obtains an implementation from
 * the bound binder, and the Drive requests call it from their execute step. Every method may throw
 * RemoteException. Most methods return nothing and report back through the DriveServiceCallbacks
 * they are given. Three methods return a value directly, and releaseContents takes no callbacks at
 * all.
 */
package com.zalratec.android.gms.internal;

import android.content.IntentSender;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Drive service as the client calls it. The host's object answers for the descriptor
 * "com.zalratec.android.gms.drive.internal.IDriveService".
 */
public interface DriveService extends IInterface {
    // The calls the operations make; DriveServiceProxy sends each under its transaction code and
    // the answer comes back through the callbacks.
    void addListener(EventSubscriptionRequest request, EventCallback listener, String rationale, DriveServiceCallbacks callbacks) throws RemoteException;
    /**
     * Takes the same arguments as addListener.
     */
    void subscribe(EventSubscriptionRequest request, EventCallback listener, String rationale, DriveServiceCallbacks callbacks) throws RemoteException;
    void createContents(ContentsMode request, DriveServiceCallbacks callbacks) throws RemoteException;
    void createFile(CreateFileRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void createFolder(UpdateMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void getMetadata(FetchContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void listParents(DriveIdHolder request, DriveServiceCallbacks callbacks) throws RemoteException;
    void openContents(OpenContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void updateMetadata(UpdateMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void fetchSharedResource(FetchSharedRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void fetchThumbnail(FetchThumbnailRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    /**
     * The IntentSender is the direct answer; no callbacks are involved.
     */
    IntentSender createIntentSender(OpenFileRequest request) throws RemoteException;
    /**
     * Also answers directly, with no callbacks.
     */
    IntentSender openFileIntentSender(IntentSenderOptionsParcel request) throws RemoteException;
    void setParents(QueryChangesRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void query(QueryChildrenRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    /**
     * Returns a response directly and also takes callbacks.
     */
    OpenContentsResponse openFileContents(OpenContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    /**
     * Needs no request object, only the callbacks.
     */
    void getRootFolder(DriveServiceCallbacks callbacks) throws RemoteException;
    /**
     * With no callbacks, the caller gets no answer beyond a possible RemoteException.
     */
    void releaseContents(EmptyRequest request) throws RemoteException;
    void commitContents(FileMetadataRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    /**
     * Takes only callbacks, as getRootFolder does.
     */
    void requestTransferPreferences(DriveServiceCallbacks callbacks) throws RemoteException;
    void closeContents(ContentsRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
    void deleteResource(DriveIdRequest request, DriveServiceCallbacks callbacks) throws RemoteException;
}
