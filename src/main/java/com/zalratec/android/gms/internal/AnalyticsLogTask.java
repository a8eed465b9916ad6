/*
 * Wraps a deferred experiment report as a Runnable: the constructor captures a context, byte-array
 * payloads and a delay. On run they go to ExperimentReporter.report.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;

import java.util.List;

public final class AnalyticsLogTask implements Runnable {
   private final Context mContext;
   private final List<byte[]> payloads;
   private final long delayMillis;

   public AnalyticsLogTask(Context context, List<byte[]> payloads, long delayMillis) {
      this.mContext = context;
      this.payloads = payloads;
      this.delayMillis = delayMillis;
   }

   @Override
   public final void run() {
      Context context = this.mContext;
      List<byte[]> payloads = this.payloads;
      long delay = this.delayMillis;
      // The origin is "frc" and the integer argument is 1. A new ExperimentEventNames is built for
      // each run, and the delay is passed as the last argument.
      ExperimentReporter.report(context, "frc", payloads, 1, new ExperimentEventNames(), delay);
   }
}
