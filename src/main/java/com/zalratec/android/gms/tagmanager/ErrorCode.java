package com.zalratec.android.gms.tagmanager;

// Integer constants standing in for enum values.
public final class ErrorCode {
    public static final int CODE_A = 1;
    public static final int CODE_B = 2;
    public static final int CODE_C = 3;
    private static final int[] CODES = new int[]{CODE_A, CODE_B, CODE_C};
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    private static final int[] LEVELS = new int[]{LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4};

    /**
     * Returns a copy, so callers may change the array without affecting CODES.
     */
    public static int[] values() {
        return CODES.clone();
    }
}
