package com.zalratec.android.gms.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;

/**
 * Tells whether the service host app is there and usable, and how the user can mend it: install
 * or update it from the store (codes 1 and 2), or turn it back on in settings (code 3).
 */
public class GoogleApiAvailability {
    static final String HOST_PACKAGE = "com.zalratec.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Looks the host up once ahead of need, off the main thread. */
    public static void prewarm(Context context) {
        INSTANCE.isGooglePlayServicesAvailable(context);
    }

    /** 0 when the host is installed and enabled, 1 when missing, 3 when disabled. */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            boolean enabled = context.getPackageManager().getApplicationInfo(HOST_PACKAGE, 0).enabled;
            return enabled ? ConnectionResult.SUCCESS.getErrorCode() : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }

    /** What the user starts to mend the error, or null where nothing can be done. */
    @Nullable
    public Intent getResolutionIntent(int errorCode) {
        switch (errorCode) {
            case 1:
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HOST_PACKAGE)).setPackage("com.android.vending");
            case 3:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", HOST_PACKAGE, null));
            default:
                return null;
        }
    }
}
