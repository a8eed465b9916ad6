/*
 * Implements the Task-based DriveClient by adapting two styles of call. Preference, sync and
 * DriveId lookups go through a DriveApiImpl that returns PendingResults, which PendingResultUtils
 * converts into Tasks. The two activity IntentSenders are built by TaskApiCall subclasses run
 * through executeTask. Every call uses asGoogleApiClient, so both paths share the client set up by
 * the DriveClient constructors.
 */
package com.zalratec.android.gms.internal;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.internal.PendingResultUtils;
import com.zalratec.android.gms.drive.CreateFileActivityOptions;
import com.zalratec.android.gms.drive.Drive;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.DriveClient;
import com.zalratec.android.gms.drive.DriveId;
import com.zalratec.android.gms.drive.OpenFileActivityOptions;
import com.zalratec.android.gms.drive.TransferPreferences;
import com.zalratec.android.gms.tasks.Task;

public final class DriveClientImpl extends DriveClient {
    /**
     * One DriveApiImpl per client instance, given the GoogleApiClient as an argument on every
     * call.
     */
    private final DriveApi api = new DriveApiImpl();

    public DriveClientImpl(@NonNull Activity activity, @Nullable Drive.DriveOptions options) {
        super(activity, options);
    }

    public DriveClientImpl(@NonNull Context context, @Nullable Drive.DriveOptions options) {
        super(context, options);
    }

    @Override
    public final Task<DriveId> getDriveId(@NonNull String resId) {
        // When the PendingResult completes, its DriveIdResult is mapped to the DriveId it carries.
        return PendingResultUtils.toTask(this.api.fetchDriveId(asGoogleApiClient(), resId), DriveApi.DriveIdResult::getDriveId);
    }

    @Override
    public final Task<TransferPreferences> getUploadPreferences() {
        return PendingResultUtils.toTask(this.api.getUploadPreferences(asGoogleApiClient()), DriveApi.PreferencesResult::getPreferences);
    }

    @Override
    public final Task<IntentSender> newCreateFileActivityIntentSender(CreateFileActivityOptions createFileActivityOptions) {
        // The options are held by the task object, and executeTask supplies the DriveServiceClient
        // when the call runs.
        return executeTask(new CreateFileIntentSenderTask(this, createFileActivityOptions));
    }

    @Override
    public final Task<IntentSender> newOpenFileActivityIntentSender(OpenFileActivityOptions openFileActivityOptions) {
        return executeTask(new OpenFileIntentSenderTask(this, openFileActivityOptions));
    }

    @Override
    public final Task<Void> requestSync() {
        // toVoidTask discards the result value, so the Task completes with no payload.
        return PendingResultUtils.toVoidTask(this.api.requestSync(asGoogleApiClient()));
    }

    @Override
    public final Task<Void> setUploadPreferences(@NonNull TransferPreferences transferPreferences) {
        return PendingResultUtils.toVoidTask(this.api.setUploadPreferences(asGoogleApiClient(), transferPreferences));
    }
}
