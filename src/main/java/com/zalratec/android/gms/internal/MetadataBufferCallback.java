/*
 * Callback that turns remote replies into a MetadataBufferResult and passes it to the result
 * holder given at construction. An error gives a result with that status and no buffer. A changes
 * event gives a success result that wraps the event's data holder in a MetadataBuffer and keeps
 * its completeness flag.
 */
package com.zalratec.android.gms.internal;

import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.common.api.internal.ApiResultHolder;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.MetadataBuffer;

final class MetadataBufferCallback extends EmptyCallbackAdapter {
    private final ApiResultHolder<DriveApi.MetadataBufferResult> resultHolder;

    MetadataBufferCallback(ApiResultHolder<DriveApi.MetadataBufferResult> resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onError(Status status) throws RemoteException {
        // The complete flag is false here because no data came back.
        this.resultHolder.setResult(new MetadataBufferResultImpl(status,null,false));
    }

    @Override
    public final void onChangesAvailable(ChangesAvailableEvent changesAvailableEvent) throws RemoteException {
        this.resultHolder.setResult(new MetadataBufferResultImpl(Status.RESULT_SUCCESS,new MetadataBuffer(changesAvailableEvent.dataHolder),changesAvailableEvent.isComplete));
    }
}
