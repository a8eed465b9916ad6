/*
 * Wraps a byte array that this class never writes to. It offers the bytes as UTF-8, Base64 without
 * line breaks, or lowercase hex, plus slicing and range comparison. Methods that would change
 * bytes return a new sequence over a copied array, or this when nothing changes. Equality and the
 * cached hash depend only on the bytes.
 */
package bytes;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * An immutable sequence of bytes.
 */
class ByteSequence {
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * The constructor keeps the caller's array without copying it.
     */
    final byte[] data;
    /** Zero until hashCode has computed it. */
    transient int hash;

    ByteSequence(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        return new String(data, Charset.forName("UTF-8"));
    }

    public String base64() {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        int c = 0;
        for (byte b : data) {
            // The high nibble is masked after the sign-extending shift: the byte 0xAB gives 0xA
            // then 0xB, so "ab".
            result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
            result[c++] = HEX_DIGITS[b & 0xf];
        }
        return new String(result);
    }

    /**
     * Returns this sequence when it holds no ASCII capitals, else a copy with them lowered.
     */
    public ByteSequence toAsciiLowercase() {
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            if (c < 'A' || c > 'Z') continue;
            // The array is copied only once a capital is found. Earlier bytes hold none, so the
            // inner loop starts at i.
            byte[] lowercase = data.clone();
            for (int j = i; j < lowercase.length; j++) {
                c = lowercase[j];
                // 'A' - 'a' is -32, so subtracting it adds 32: 'B' (66) becomes 'b' (98).
                if (c >= 'A' && c <= 'Z') lowercase[j] = (byte) (c - ('A' - 'a'));
            }
            return new ByteSequence(lowercase);
        }
        return this;
    }

    public ByteSequence substring(int beginIndex, int endIndex) {
        if (beginIndex < 0) throw new IllegalArgumentException("beginIndex < 0");
        if (endIndex > data.length) throw new IllegalArgumentException("endIndex > length(" + data.length + ")");
        if (endIndex < beginIndex) throw new IllegalArgumentException("endIndex < beginIndex");
        // Asking for the whole range returns this without copying.
        if (beginIndex == 0 && endIndex == data.length) return this;
        return new ByteSequence(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        // Returns a copy, so changes to it never reach this sequence.
        return data.clone();
    }

    public boolean rangeEquals(int offset, ByteSequence other, int otherOffset, int byteCount) {
        // Swaps the roles so the other sequence checks against this one's array.
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // A range that does not fit returns false rather than throwing. Writing data.length -
        // byteCount avoids the overflow of offset + byteCount.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && Bounds.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    public boolean equals(Object o) {
        return o == this || (o instanceof ByteSequence && ((ByteSequence) o).size() == data.length
                && ((ByteSequence) o).rangeEquals(0, data, 0, data.length));
    }

    public int hashCode() {
        int result = hash;
        // A hash that really is 0 is recomputed on every call.
        return result != 0 ? result : (hash = Arrays.hashCode(data));
    }

    public String toString() {
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
