package com.zalratec.android.gms.tagmanager;

// Lookup table from an error code to the index of its switch case.
final class ErrorCodeMap {
    /**
     * Indexed by code minus one, so codes 1 to 3 use slots 0 to 2; e.g. CODE_B (2) maps to case 1.
     */
    static final int[] SWITCH_MAP = new int[ErrorCode.values().length];

    static {
        try {
            SWITCH_MAP[ErrorCode.CODE_B - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[ErrorCode.CODE_C - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[ErrorCode.CODE_A - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
