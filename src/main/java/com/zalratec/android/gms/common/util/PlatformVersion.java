package com.zalratec.android.gms.common.util;

import android.os.Build;

/** Platform version checks. */
public final class PlatformVersion {

    /** Whether the platform reports a binder call over its size limit as TransactionTooLargeException. */
    public static boolean zzalw() {
        return Build.VERSION.SDK_INT >= 15;
    }
}
