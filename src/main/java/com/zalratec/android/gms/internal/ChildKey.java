/*
 * Names one child in a tree path and orders siblings. fromString maps the three reserved names to
 * shared instances, which lets compareTo and isPriorityChildName test them by identity; every
 * other name gets a new object. compareTo puts the min key first and the max key last, then
 * integer-looking names by number and the rest as strings, so "2" < "10" < "a".
 */
package com.zalratec.android.gms.internal;

/**
 * One path segment. Keys that read as 32-bit integers sort first, by number; the others sort as
 * strings after them. The min and max keys bound every other key.
 */
public class ChildKey implements Comparable<ChildKey> {
    private static final ChildKey MIN_KEY = new ChildKey("[MIN_NAME]");
    private static final ChildKey MAX_KEY = new ChildKey("[MAX_KEY]");
    private static final ChildKey PRIORITY_KEY = new ChildKey(".priority");

    private final String key;

    private ChildKey(String key) {
        this.key = key;
    }

    public static ChildKey fromString(String key) {
        if (key.equals(MIN_KEY.key)) {
            return MIN_KEY;
        }
        if (key.equals(MAX_KEY.key)) {
            return MAX_KEY;
        }
        if (key.equals(PRIORITY_KEY.key)) {
            return PRIORITY_KEY;
        }
        return new ChildKey(key);
    }

    public static ChildKey getMinKey() {
        return MIN_KEY;
    }

    public static ChildKey getMaxKey() {
        return MAX_KEY;
    }

    public static ChildKey getPriorityKey() {
        return PRIORITY_KEY;
    }

    public String asString() {
        return key;
    }

    public boolean isPriorityChildName() {
        return this == PRIORITY_KEY;
    }

    Integer intValue() {
        // Rejects names that are empty, start with '+', are longer than 11 characters (the length
        // of "-2147483648"), or have a leading zero after an optional '-'. So "0" gives 0, while
        // "007" and "-0" give null.
        if (key.isEmpty() || key.charAt(0) == '+' || key.length() > 11 || (key.length() > 1 && key.charAt(key.charAt(0) == '-' ? 1 : 0) == '0')) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public int compareTo(ChildKey other) {
        if (this == other) {
            return 0;
        }
        if (this == MIN_KEY || other == MAX_KEY) {
            return -1;
        }
        if (other == MIN_KEY || this == MAX_KEY) {
            return 1;
        }
        Integer mine = intValue();
        Integer theirs = other.intValue();
        if (mine != null) {
            if (theirs == null) {
                return -1;
            }
            int cmp = mine.compareTo(theirs);
            return cmp != 0 ? cmp : Integer.compare(key.length(), other.key.length());
        }
        if (theirs != null) {
            return 1;
        }
        return key.compareTo(other.key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChildKey && key.equals(((ChildKey) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "ChildKey(\"" + key + "\")";
    }
}
