package com.zalratec.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.pdf.reader.viewer.scanner.R;
import com.zalratec.android.gms.common.api.internal.GoogleApiActivity;
import com.zalratec.android.gms.common.api.internal2.LifecycleFragment;
import com.zalratec.android.gms.common.api.internal2.PackageRemovedCallback;
import com.zalratec.android.gms.common.api.internal2.PackageRemovedReceiver;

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

    /** The name of a connection result's error code. */
    public String getErrorString(int errorCode) {
        switch (errorCode) {
            case 0:
                return "SUCCESS";
            case 1:
                return "SERVICE_MISSING";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 9:
                return "SERVICE_INVALID";
            case 13:
                return "CANCELED";
            case 16:
                return "API_UNAVAILABLE";
            case 17:
                return "SIGN_IN_FAILED";
            case 18:
                return "SERVICE_UPDATING";
            default:
                return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }

    /**
     * Lets the user mend a failed connection of the client with this instance id: its resolution,
     * or the install/update/enable screen, opens in a new task. False when nothing can be done.
     */
    public final boolean zza(Context context, ConnectionResult result, int instanceId) {
        PendingIntent resolution = result.hasResolution() ? result.getResolution() : null;
        if (resolution == null) {
            Intent intent = getResolutionIntent(result.getErrorCode());
            if (intent == null) {
                return false;
            }
            resolution = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        try {
            context.startActivity(GoogleApiActivity.zza(context, resolution, instanceId, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows the dialog of a user-resolvable error; its fix starts through the fragment for
     * requestCode, so the fragment's callbacks hear the outcome. False when there is no fix.
     */
    public final boolean zza(Activity activity, final LifecycleFragment fragment, int errorCode, final int requestCode, DialogInterface.OnCancelListener cancelListener) {
        final Intent resolution = getResolutionIntent(errorCode);
        if (resolution == null) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.gms_core_error_title)
                .setMessage(activity.getString(R.string.gms_core_error_message, errorCode))
                .setOnCancelListener(cancelListener)
                .setPositiveButton(R.string.gms_core_error_fix, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            fragment.startActivityForResult(resolution, requestCode);
                        } catch (ActivityNotFoundException e) {
                            dialog.cancel();
                        }
                    }
                })
                .show();
        return true;
    }

    /** Shows that the host app is being updated; canceling it tells the listener. */
    public static Dialog zza(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.gms_core_error_title)
                .setMessage(R.string.gms_core_updating)
                .setOnCancelListener(cancelListener)
                .create();
        dialog.show();
        return dialog;
    }

    /** Tells the callback once of the host app's installation or update. */
    public static PackageRemovedReceiver zza(Context context, PackageRemovedCallback callback) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        PackageRemovedReceiver receiver = new PackageRemovedReceiver(callback);
        context.registerReceiver(receiver, filter);
        receiver.setContext(context);
        return receiver;
    }
}
