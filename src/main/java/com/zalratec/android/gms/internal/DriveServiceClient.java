package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.common.internal.ClientSettings;
import com.zalratec.android.gms.drive.Drive;
import com.zalratec.android.gms.drive.DriveId;

/**
 * The Drive client of a GoogleApiClient: binds to the service host's Drive service and hands
 * calls the DriveService it answered with. Results reach the GoogleApiClient on its looper.
 */
public class DriveServiceClient extends AbstractGmsClient<DriveService> {
    static final String START_ACTION = "com.zalratec.android.gms.drive.ApiService.START";
    static final String DESCRIPTOR = "com.zalratec.android.gms.drive.internal.IDriveService";
    private static final String APP_FOLDER = "appDataFolder";
    private final boolean appFolderRequested;

    public DriveServiceClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, Bundle options) {
        super(context, looper, 11, clientSettings, connectionCallbacks, connectionFailedListener);
        this.appFolderRequested = clientSettings.getRequestedScopes().contains(Drive.SCOPE_APPFOLDER);
    }

    /** The app folder's DriveId under Drive's alias for it; null when its scope was not requested. */
    public final DriveId getAppFolderId() {
        return appFolderRequested ? new DriveId(APP_FOLDER, 0L, 0L, 1) : null;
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
