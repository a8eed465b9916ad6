/*
 * Pairs a named ConfigFlag, built from the forceOverride argument, with a separate neverOverride
 * value, through one factory per value type. get hands back the neverOverride value held alongside
 * the flag.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.android.gms.common.internal.Preconditions;

public final class Flag<V> {
  
  private final ConfigFlag<V> flag;
  private final V defaultValue;

  /**
   * Requires a non-null flag, while defaultValue may be null, for example when createString is
   * given a null neverOverride.
   */
  private Flag(ConfigFlag<V> flag, V defaultValue) {
    Preconditions.checkNotNull(flag);
    this.flag = flag;
    this.defaultValue = defaultValue;
  }
  
  static Flag<Float> createFloat(String name, float neverOverride, float forceOverride) {
    return new Flag<>(ConfigFlag.ofFloat(name, Float.valueOf(forceOverride)), neverOverride);
  }

  static Flag<Integer> createInt(String name, int neverOverride, int forceOverride) {
    return new Flag<>(ConfigFlag.ofInteger(name, Integer.valueOf(forceOverride)), neverOverride);
  }

  static Flag<Long> createLong(String name, long neverOverride, long forceOverride) {
    return new Flag<>(ConfigFlag.ofLong(name, Long.valueOf(forceOverride)), neverOverride);
  }

  static Flag<Boolean> createBoolean(String name, boolean neverOverride, boolean forceOverride) {
    return new Flag<>(ConfigFlag.ofBoolean(name, forceOverride), neverOverride);
  }

  static Flag<String> createString(String name, String neverOverride, String forceOverride) {
    return new Flag<>(ConfigFlag.ofString(name, forceOverride), neverOverride);
  }

  /**
   * Returns the neverOverride value given at creation; for example, createInt("x", 5, 9).get()
   * yields 5.
   */
  public final V get() {
    return defaultValue;
  }
}
