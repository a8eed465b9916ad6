/*
 * Abstract WakefulBroadcastReceiver base that adds only a private tag string; subclasses supply
 * the behaviour.
 */
package com.zalratec.android.gms.internal;

import android.support.v4.content.WakefulBroadcastReceiver;

public abstract class GCoreWakefulBroadcastReceiver extends WakefulBroadcastReceiver {
   private static String TAG = "GCoreWakefulBroadcastReceiver";
}
