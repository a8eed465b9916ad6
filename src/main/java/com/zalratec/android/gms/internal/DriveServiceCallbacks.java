/*
 * Lists the callbacks a Drive service can invoke on the client. DriveServiceCallbacksStub decodes
 * each incoming transaction and calls the matching method, and DriveServiceProxy passes an
 * implementation as a binder with most requests.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

public interface DriveServiceCallbacks extends IInterface {
    public void onChangeList(ChangeListEvent changeListEvent) throws RemoteException;

    public void onChangeNotification(ChangeNotification changeNotification) throws RemoteException;

    public void onChangesAvailable(ChangesAvailableEvent changesAvailableEvent) throws RemoteException;

    public void onCompletion(StatusEvent statusEvent) throws RemoteException;

    public void onContentsReady(ContentsReadyEvent contentsReadyEvent) throws RemoteException;

    public void onDriveId(DriveIdWrapper driveIdWrapper) throws RemoteException;

    public void onError(Status status) throws RemoteException;

    public void onMetadata(MetadataEvent metadataEvent) throws RemoteException;

    public void onMetadataUpdated(CommentResult commentResult) throws RemoteException;

    /**
     * Takes no argument, because code 7 carries no payload to read.
     */
    public void onSuccess() throws RemoteException;
}
