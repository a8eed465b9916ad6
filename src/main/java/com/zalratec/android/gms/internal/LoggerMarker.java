package com.zalratec.android.gms.internal;

/**
 * Marker interface without members.
 */
interface LoggerMarker
{
}
