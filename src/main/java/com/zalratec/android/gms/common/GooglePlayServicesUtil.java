package com.zalratec.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.pdf.reader.viewer.scanner.R;

/**
 * Error dialogs for when the service host is missing or unusable.
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return GoogleApiAvailability.getInstance().isUserResolvableError(errorCode);
    }

    /**
     * A dialog that tells of the error and, where the user can mend it, starts the resolution
     * for requestCode; null when there is nothing to show.
     */
    public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode, DialogInterface.OnCancelListener cancelListener) {
        if (errorCode == 0) {
            return null;
        }
        final Intent resolution = GoogleApiAvailability.getInstance().getResolutionIntent(errorCode);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.gms_core_error_title)
                .setMessage(activity.getString(R.string.gms_core_error_message, errorCode))
                .setOnCancelListener(cancelListener);
        if (resolution != null) {
            builder.setPositiveButton(R.string.gms_core_error_fix, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        activity.startActivityForResult(resolution, requestCode);
                    } catch (ActivityNotFoundException e) {
                        dialog.cancel();
                    }
                }
            });
        }
        return builder.create();
    }
}
