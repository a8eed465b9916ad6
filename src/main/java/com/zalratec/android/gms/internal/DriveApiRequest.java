package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.GoogleApiClient;
import com.zalratec.android.gms.common.api.internal.Result;
import com.zalratec.android.gms.common.api.internal.zzm;
import com.zalratec.android.gms.drive.Drive;

/**
 * Base for Drive calls, bound to Drive.CLIENT_KEY, whose client is a DriveClient2.
 */
public abstract class DriveApiRequest<R extends Result> extends zzm<R, DriveClient2> {
    public DriveApiRequest(GoogleApiClient apiClient) {
        super(Drive.CLIENT_KEY, apiClient);
    }
}
