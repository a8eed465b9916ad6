/*
 * Decides whether events may be logged for a given source name and number.
 */
package com.zalratec.android.gms.internal;

public interface LogSourcePermissions
{
    boolean isAllowed(String s, int n);
}
