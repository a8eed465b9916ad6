package com.zalratec.android.gms.drive;

/**
 * The upload preferences the Drive service keeps for the app, as DrivePreferencesApi reads and
 * sets them.
 */
public interface FileUploadPreferences {
}
