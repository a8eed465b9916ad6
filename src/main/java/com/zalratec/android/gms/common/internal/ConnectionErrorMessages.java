package com.zalratec.android.gms.common.internal;

import android.content.Context;

import com.pdf.reader.viewer.scanner.R;

/**
 * The texts shown where the service host is missing or unusable.
 */
public final class ConnectionErrorMessages {

    private ConnectionErrorMessages() {
    }

    /** The message for the error code. */
    public static String zzi(Context context, int errorCode) {
        return context.getString(R.string.gms_core_error_message, errorCode);
    }

    /** The text of the button that starts the resolution. */
    public static String zzk(Context context, int errorCode) {
        return context.getString(R.string.gms_core_error_fix);
    }
}
