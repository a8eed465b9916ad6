/*
 * Declares one operation, zzg, which maps an input String to an output String.
 */
package com.zalratec.android.gms.internal;

public interface zzao {
    String zzg(String str);
}
