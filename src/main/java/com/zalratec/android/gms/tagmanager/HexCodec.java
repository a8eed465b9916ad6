/*
 * Converts between byte arrays and base-16 strings, using two hex digits per byte. An empty string
 * decodes to an empty array.
 */
package com.zalratec.android.gms.tagmanager;

public final class HexCodec {
    public static byte[] decode(String hex) {
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("purported base16 string has odd number of characters");
        }
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            int digit = Character.digit(hex.charAt(i), 16);
            int digit2 = Character.digit(hex.charAt(i + 1), 16);
            if (digit == -1 || digit2 == -1) {
                throw new IllegalArgumentException("purported base16 string has illegal char");
            }
            // The first character gives the high nibble: "A5" becomes (10 << 4) + 5 = 165, stored
            // as the byte -91.
            bytes[i / 2] = (byte) (digit2 + (digit << 4));
        }
        return bytes;
    }

    public static String encode(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // Integer.toHexString drops leading zeros, so bytes below 16 get a "0" prefix, for
            // example 0x05 becomes "05".
            if ((b & 240) == 0) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(b & 255));
        }
        // Output is always upper case; decode accepts either case because Character.digit does.
        return stringBuilder.toString().toUpperCase();
    }
}
