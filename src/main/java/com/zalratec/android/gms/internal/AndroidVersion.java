package com.zalratec.android.gms.internal;

import android.os.Build;

/**
 * A wrapper for getting the android version as an integer.
 */
public final class AndroidVersion {
  /**
   * Gets the Android version as an integer.
   * @return the Android version on success, 0 on failure.
   * This is done to hide the NumberFormatException that Integer.parseInt throws.
   */
  public static int version() {
    try {
      // Build.VERSION.SDK is a string, so a non-numeric value is caught below and reported as
      // version 0.
      return Integer.parseInt(Build.VERSION.SDK);
    } catch (NumberFormatException e) {
      Logger2.logWithValue("Invalid version number", Build.VERSION.SDK);
      return 0;
    }
  }
}
