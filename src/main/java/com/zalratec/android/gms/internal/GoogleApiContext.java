package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal.GoogleApi;
import com.zalratec.android.gms.common.api.internal.zzg;
import com.zalratec.android.gms.drive.Drive;

/**
 * The GoogleApi the Drive resource operations are built with; their calls run on its shared
 * Drive client.
 */
public class GoogleApiContext extends GoogleApi<Api.ApiOptions.NoOptions> {
    private final Context applicationContext;

    public GoogleApiContext(Context context) {
        super(context, Drive.API, null, new zzg());
        this.applicationContext = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return applicationContext;
    }

    /** Listeners registered through this client hear their events on the main looper. */
    public final Looper getLooper() {
        return applicationContext.getMainLooper();
    }
}
