package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.ApiExceptionConverter;
import com.zalratec.android.gms.drive.Drive;
import com.zalratec.android.gms.drive.events.ListenerToken;
import com.zalratec.android.gms.tasks.Task;

/**
 * The GoogleApi the Drive resource operations are built with; their calls run on its shared
 * Drive client.
 */
public class GoogleApiContext extends GoogleApi<Api.ApiOptions.NoOptions> {
    private final Context applicationContext;

    public GoogleApiContext(Context context) {
        super(context, Drive.API, null, new ApiExceptionConverter());
        this.applicationContext = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    /** Listeners registered through this client hear their events on the main looper. */
    public final Looper getLooper() {
        return applicationContext.getMainLooper();
    }

    /**
     * Removes an open-file callback: its service call is cancelled and its listener unregistered.
     * The token must be one this client handed out.
     */
    public final Task<Boolean> cancelOpenFileCallback(ListenerToken token) {
        CancelableListenerToken cancelable = (CancelableListenerToken) token;
        cancelable.cancel();
        return zzfjy.enqueueCall(this, cancelable.getListenerHolder());
    }
}
