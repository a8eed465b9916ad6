package com.zalratec.android.gms.internal;

/**
 * Hit Store
 */
public final class AnalyticsStore extends StoreBase<HitParams> {
  /**
   * Class constructor.
   *
   * @param context   the analytics environment
   */
  public AnalyticsStore(final AnalyticsEnvironment context) {
    // The store and its builder share one environment instance.
    super(context, new AnalyticsStoreBuilder(context));
  }
}
