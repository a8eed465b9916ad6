/*
 * Hands back the preferences the service sent, unchanged; build returns the same object each time,
 * with no copy or check.
 */
package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.internal.FileUploadPreferencesImpl;

/**
 * Builds TransferPreferences from the preferences the service sent.
 */
public class TransferPreferencesBuilder {
    private final FileUploadPreferencesImpl preferences;

    public TransferPreferencesBuilder(FileUploadPreferencesImpl preferences) {
        this.preferences = preferences;
    }

    public TransferPreferences build() {
        return this.preferences;
    }
}
