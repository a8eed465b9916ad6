package com.zalratec.android.gms.internal;

/**
 * An interface for handling {@link Throwable}s
 */
public interface ThrowableHandler {

  /** Handles an error */
  void reportError(Throwable exception);
}
