package com.zalratec.android.gms.drive;

import android.content.IntentSender;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.internal.Preconditions;
import com.zalratec.android.gms.internal.DriveServiceClient;
import com.zalratec.android.gms.internal.IntentSenderOptionsParcel;

/**
 * Builds the intent sender of the service's file picker. The picker answers with the chosen file's
 * DriveId in the extra "response_drive_id".
 */
public class OpenFileActivityBuilder {
    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";
    private String[] mimeTypes;

    public OpenFileActivityBuilder setMimeType(String[] mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /** The client must be connected; a RemoteException from the service is rethrown unchecked. */
    public IntentSender build(GoogleApiClient apiClient) {
        Preconditions.checkState(apiClient.isConnected(), "Client must be connected");
        DriveServiceClient client = apiClient.zza(Drive.CLIENT_KEY);
        try {
            return client.getService().openFileIntentSender(new IntentSenderOptionsParcel(null, mimeTypes, null, null));
        } catch (RemoteException e) {
            throw new RuntimeException("Unable to connect Drive Play Service", e);
        }
    }
}
