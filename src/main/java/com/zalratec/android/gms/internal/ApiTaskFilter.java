/*
 * Predicate over ApiTask; implementations decide which tasks are accepted.
 */
package com.zalratec.android.gms.internal;

public interface ApiTaskFilter {
    boolean accept(ApiTask task);
}
