/*
 * Checked exception that carries only a message string and no cause.
 */
package com.zalratec.android.gms.internal;

public final class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
