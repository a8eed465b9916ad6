/*
 * Declares the task-based Drive calls on top of GoogleApi. It binds to Drive.CLIENT_API, which
 * shares CLIENT_KEY with Drive.API. Each call answers with a Task, not a PendingResult. The two
 * constructors differ only in taking an Activity or a Context.
 */
package com.zalratec.android.gms.drive;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.ApiExceptionConverter;
import com.zalratec.android.gms.tasks.Task;

/** The Drive calls that start from no resource, each answered by a Task. */
public abstract class DriveClient extends GoogleApi<Drive.DriveOptions> {

    public DriveClient(@NonNull Activity activity, @Nullable Drive.DriveOptions options) {
        super(activity, Drive.CLIENT_API, options, new ApiExceptionConverter());
    }

    public DriveClient(@NonNull Context context, @Nullable Drive.DriveOptions options) {
        super(context, Drive.CLIENT_API, options, new ApiExceptionConverter());
    }

    public abstract Task<DriveId> getDriveId(@NonNull String resId);

    public abstract Task<TransferPreferences> getUploadPreferences();

    public abstract Task<IntentSender> newCreateFileActivityIntentSender(CreateFileActivityOptions options);

    public abstract Task<IntentSender> newOpenFileActivityIntentSender(OpenFileActivityOptions options);

    /**
     * A Task of Void carries only success or failure, no value.
     */
    public abstract Task<Void> requestSync();

    public abstract Task<Void> setUploadPreferences(@NonNull TransferPreferences preferences);
}
