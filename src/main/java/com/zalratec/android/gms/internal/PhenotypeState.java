/*
 * Holds one private static long that is visible only inside this class.
 */
package com.zalratec.android.gms.internal;

public final class PhenotypeState {
    private static long value;
}
