package com.zalratec.android.gms.internal;

/**
 * Class Encapsulating hit parameters
 */
public final class HitParams implements Payload {
  /**
   * Event Category
   */
  public String category;

  /**
   * Event Action
   */
  public String action;

  /**
   * Event label
   */
  public String label;

  /**
   * Event value
   */
  public int value = -1;

  /**
   * Event sampling rate
   */
  public int sampleRate = -1;
}
