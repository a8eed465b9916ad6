/*
 * Holds a Status together with the TransferPreferences returned with it by Drive preference calls.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.api.internal.Status;
import com.zalratec.android.gms.drive.DriveApi;
import com.zalratec.android.gms.drive.TransferPreferences;

final class TransferPreferencesResult implements DriveApi.PreferencesResult {
    private final Status mStatus;
    /**
     * TransferPreferencesCallback.onError and TransferPreferencesRequest.zzb set this to null, so
     * check getStatus before relying on it.
     */
    private final TransferPreferences preferences;

    TransferPreferencesResult(Status status, TransferPreferences transferPreferences) {
        this.mStatus = status;
        this.preferences = transferPreferences;
    }

    @Override
    public final Status getStatus() {
        return this.mStatus;
    }

    @Override
    public final TransferPreferences getPreferences() {
        return this.preferences;
    }
}
