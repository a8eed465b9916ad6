/*
 * Holds either a long or a double, with a flag saying which one is live. parse tries a long first
 * and falls back to a double. Comparison, equality and hashing all go through these values, so an
 * integral 1 and a floating 1.0 are equal.
 */
package com.zalratec.android.gms.tagmanager;

/**
 * A number that is either integral (a long) or floating point (a double), parsed from text as
 * the narrower of the two.
 */
final class NumberValue extends Number implements Comparable<NumberValue> {
    private final double doubleValue;
    private final long longValue;
    /**
     * Decides which of the two fields holds the value; the other one stays 0.
     */
    private final boolean integral;

    private NumberValue(double value) {
        this.doubleValue = value;
        this.longValue = 0L;
        this.integral = false;
    }

    private NumberValue(long value) {
        this.longValue = value;
        this.doubleValue = 0.0;
        this.integral = true;
    }

    public static NumberValue fromDouble(Double value) {
        return new NumberValue(value.doubleValue());
    }

    public static NumberValue fromLong(long value) {
        return new NumberValue(value);
    }

    public static NumberValue parse(String text) throws NumberFormatException {
        try {
            // Example: "42" becomes an integral 42; "4.2", "1e3" and "9223372036854775808", which
            // is one past Long.MAX_VALUE, fail Long.parseLong and become doubles.
            return new NumberValue(Long.parseLong(text));
        } catch (NumberFormatException e) {
            try {
                return fromDouble(Double.parseDouble(text));
            } catch (NumberFormatException e2) {
                // Text that neither parser accepts, such as "abc", is rethrown with its own
                // message.
                throw new NumberFormatException(String.valueOf(text).concat(" is not a valid TypedNumber"));
            }
        }
    }

    @Override
    public final int compareTo(NumberValue other) {
        // Two integral numbers compare exactly as longs; otherwise both become doubles, so 1 and
        // 1.0 compare equal, and longs above 2^53 can lose precision in that conversion.
        return this.integral && other.integral ? Long.compare(this.longValue, other.longValue) : Double.compare(doubleValue(), other.doubleValue());
    }

    public final boolean isFloatingPoint() {
        return !this.integral;
    }

    public final boolean isIntegral() {
        return this.integral;
    }

    @Override
    public final double doubleValue() {
        return this.integral ? (double) this.longValue : this.doubleValue;
    }

    @Override
    public final float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public final long longValue() {
        // A double is cast to long, which truncates toward zero: 2.9 gives 2 and -2.9 gives -2;
        // NaN gives 0.
        return this.integral ? this.longValue : (long) this.doubleValue;
    }

    @Override
    public final int intValue() {
        // The narrowing keeps only the low 32 bits, so 4,294,967,297 gives 1.
        return (int) longValue();
    }

    @Override
    public final boolean equals(Object o) {
        // Equality follows compareTo, so an integral 1 equals a floating 1.0.
        return o instanceof NumberValue && compareTo((NumberValue) o) == 0;
    }

    @Override
    public final int hashCode() {
        // Hashing the long value keeps 1 and 1.0 on the same hash, as equals requires; 1.5 and 1
        // also share a hash without being equal.
        return Long.valueOf(longValue()).hashCode();
    }

    @Override
    public final String toString() {
        // The live field is printed, so integral 1 prints "1" and floating 1.0 prints "1.0".
        return this.integral ? Long.toString(this.longValue) : Double.toString(this.doubleValue);
    }
}
