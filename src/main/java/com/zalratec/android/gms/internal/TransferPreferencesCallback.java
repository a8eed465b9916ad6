/*
 * Turns service callbacks into a DriveApi.PreferencesResult delivered to an ApiResultHolder. An
 * error gives a result with its Status and null preferences. Both success paths report
 * RESULT_SUCCESS, with preferences taken either from event metadata or from a CommentResult.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.TransferPreferences;
import com.zalratec.android.gms.drive.TransferPreferencesBuilder;

final class TransferPreferencesCallback extends EmptyCallbackAdapter {
    /**
     * Receives a new TransferPreferencesResult on each callback invocation.
     */
    private final ApiResultHolder<DriveApi.PreferencesResult> callback;

    TransferPreferencesCallback(ApiResultHolder<DriveApi.PreferencesResult> resultDelivery) {
        this.callback = resultDelivery;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        this.callback.setResult(new TransferPreferencesResult(status, null));
    }

    @Override
    public final void onMetadata(MetadataEvent metadataEvent) throws RemoteException {
        // Preferences are built afresh from the event's metadata with TransferPreferencesBuilder.
        this.callback.setResult(new TransferPreferencesResult(Status.RESULT_SUCCESS, new TransferPreferencesBuilder(metadataEvent.metadata).build()));
    }

    @Override
    public final void onMetadataUpdated(CommentResult commentResult) throws RemoteException {
        // Uses the preferences object carried by the CommentResult directly, without rebuilding
        // it.
        this.callback.setResult(new TransferPreferencesResult(Status.RESULT_SUCCESS, commentResult.preferences));
    }
}
