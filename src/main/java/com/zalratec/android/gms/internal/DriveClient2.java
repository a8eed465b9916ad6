package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.ClientSettings;

/**
 * The Drive client of a GoogleApiClient: binds to the service host's Drive service and hands
 * calls the DriveService it answered with. Results reach the GoogleApiClient on its looper.
 */
public class DriveClient2 extends AbstractGmsClient<DriveService> {
    static final String START_ACTION = "com.zalratec.android.gms.drive.ApiService.START";
    static final String DESCRIPTOR = "com.zalratec.android.gms.drive.internal.IDriveService";

    public DriveClient2(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, Bundle options) {
        super(context, looper, 11, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    /** A binder in this process is called directly, any other through DriveServiceProxy. */
    @Override
    protected DriveService createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof DriveService ? (DriveService) local : new DriveServiceProxy(binder);
    }

    @Override
    protected String getStartServiceAction() {
        return START_ACTION;
    }

    @Override
    protected String getServiceDescriptor() {
        return DESCRIPTOR;
    }
}
