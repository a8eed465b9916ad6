/*
 * Declares an empty interface that adds no methods to implementers.
 */
package com.zalratec.android.gms.internal;

public abstract interface AccountActivationMarker {}
