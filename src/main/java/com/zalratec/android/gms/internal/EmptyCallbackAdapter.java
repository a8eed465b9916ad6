/*
 * Gives each callback overridden here an empty body, so a subclass can override only the events it
 * cares about while the rest are silently dropped.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;

public class EmptyCallbackAdapter extends DriveServiceCallbacksStub {
    /**
     * Errors are dropped too; a subclass that needs to learn of a failure must override this
     * method.
     */
    @Override
    public void onError(Status status) throws RemoteException {
    }

    @Override
    public void onSuccess() throws RemoteException {
    }

    /**
     * Completion events, metadata, change lists and the other events below are ignored in the same
     * way unless overridden.
     */
    @Override
    public void onCompletion(StatusEvent statusEvent) throws RemoteException {
    }

    @Override
    public void onMetadata(MetadataEvent metadataEvent) throws RemoteException {
    }

    @Override
    public void onChangeList(ChangeListEvent changeListEvent) throws RemoteException {
    }

    @Override
    public void onDriveId(DriveIdWrapper driveIdWrapper) throws RemoteException {
    }

    @Override
    public void onChangesAvailable(ChangesAvailableEvent changesAvailableEvent) throws RemoteException {
    }

    @Override
    public void onChangeNotification(ChangeNotification changeNotification) throws RemoteException {
    }

    @Override
    public void onContentsReady(ContentsReadyEvent contentsReadyEvent) throws RemoteException {
    }

    @Override
    public void onMetadataUpdated(CommentResult commentResult) throws RemoteException {
    }
}
