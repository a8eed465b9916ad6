/*
 * checkBounds throws when offset and byteCount do not fit inside size. arrayRangeEquals compares
 * bytes one by one and does no range checks, so callers check the ranges first.
 */
package bytes;

/**
 * Range checks shared by the byte sequences.
 */
final class Bounds {

    static void checkBounds(long size, long offset, long byteCount) {
        // The OR is negative when either value is. Writing size - offset < byteCount avoids the
        // overflow of offset + byteCount. For example, size 10, offset 8, byteCount 3 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
