/*
 * Declares an empty public final class that has no members.
 */
package com.zalratec.android.gms.internal;

public final class zzbme {
}
