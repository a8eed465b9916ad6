package com.zalratec.android.gms.common.api.internal;

/**
 * The outcome of an API call; its status tells whether it succeeded.
 */
public interface Result {

    Status getStatus();
}
