/*
 * Receives service callbacks for an open-file request and relays each to the caller's
 * OpenFileCallback by posting a CallbackAdapter to the ListenerHolder. Errors become
 * ApiExceptions, and completion becomes a DriveContentsImpl built from the event's change set;
 * after delivering either one, the lambda also cancels the listener token on the context. Progress
 * events go through ProgressConsumer and leave the registration in place.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal2.ListenerHolder;
import com.zalratec.android.gms.common.internal.StatusExceptions;
import com.zalratec.android.gms.drive.events.ListenerToken;
import com.zalratec.android.gms.drive.events.OpenFileCallback;

final class OpenFileCallbackStub extends EmptyCallbackAdapter {
    private GoogleApiContext client;
    private final ListenerToken listenerToken;
    private final ListenerHolder<OpenFileCallback> callbackHolder;

    OpenFileCallbackStub(GoogleApiContext googleApiContext, ListenerToken listenerToken, ListenerHolder listenerHolder) {
        super();
        this.client = googleApiContext;
        this.listenerToken = listenerToken;
        this.callbackHolder = listenerHolder;
    }

    private final void notifyCallback(ResultConsumer<OpenFileCallback> resultConsumer) {
        this.callbackHolder.postNotifier(new CallbackAdapter(this, resultConsumer));
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        // Cancellation sits inside the lambda, so it runs on the holder's delivery path after
        // onError, not during this incoming call.
        notifyCallback(callback -> {
            callback.onError(StatusExceptions.toApiException(status));
            client.cancelOpenFileCallback(listenerToken);
        });
    }

    @Override
    public final void onCompletion(StatusEvent statusEvent) throws RemoteException {
        notifyCallback(callback -> {
            callback.onContents(new DriveContentsImpl(statusEvent.changeSet));
            client.cancelOpenFileCallback(this.listenerToken);
        });
    }

    @Override
    public final void onChangeList(ChangeListEvent changeListEvent) throws RemoteException {
        notifyCallback(new ProgressConsumer(changeListEvent));
    }
}
