/*
 * Holds two groups of int constants used as error codes, but values() returns only the first group
 * of three.
 */
package com.zalratec.android.gms.tagmanager;

// Integer constants standing in for enum values.
public final class ErrorCode {
    public static final int CODE_A = 1;
    public static final int CODE_B = 2;
    public static final int CODE_C = 3;
    private static final int[] CODES = new int[]{CODE_A, CODE_B, CODE_C};
    public static final int NO_NETWORK = 1;
    public static final int NOT_FOUND = 2;
    public static final int LOAD_FAILED = 3;
    public static final int IO_ERROR = 4;
    private static final int[] LEVELS = new int[]{NO_NETWORK, NOT_FOUND, LOAD_FAILED, IO_ERROR};

    public static int[] values() {
        // Returns a clone, so writes to the returned array leave CODES unchanged.
        return CODES.clone();
    }
}
