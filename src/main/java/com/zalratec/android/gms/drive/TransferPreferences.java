package com.zalratec.android.gms.drive;

/**
 * The upload preferences the Drive service keeps for the app.
 */
public interface TransferPreferences {
}
