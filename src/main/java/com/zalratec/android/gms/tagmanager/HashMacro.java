/*
 * Hashes a text argument with a MessageDigest algorithm named in the arguments, defaulting to MD5,
 * and returns the digest hex-encoded, or the error value.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * The digest of the ARG0 text with ALGORITHM (default MD5), in upper-case hex.
 */
final class HashMacro extends Macro {
    private static final String ID = FunctionType.HASH.toString();
    private static final String ARG0 = ParamKey.ARG0.toString();
    private static final String ALGORITHM = ParamKey.ALGORITHM.toString();

    public HashMacro() {
        super(ID, ARG0);
    }

    @Override
    public final boolean isCacheable() {
        // Cacheable because the digest depends only on the arguments.
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        ItemEntry arg = map.get(ARG0);
        // A missing argument, or one that is already the error value, yields the error value.
        if (arg == null || arg == ValueConverter.getErrorValue()) {
            return ValueConverter.getErrorValue();
        }
        ItemEntry algorithmValue = map.get(ALGORITHM);
        // The name goes to MessageDigest.getInstance as given, so standard names such as "SHA-256"
        // are accepted.
        String algorithm = algorithmValue == null ? "MD5" : ValueConverter.getString(algorithmValue);
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // The digest covers the UTF-8 bytes of the text; an MD5 digest is 16 bytes, which
            // comes out as 32 hex characters.
            return ValueConverter.toValue(HexCodec.encode(digest.digest(ValueConverter.getString(arg).getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            // An algorithm name the platform doesn't provide is logged and gives the error value.
            DebugLog.error(String.valueOf(algorithm).concat(": hash algorithm not found"));
            return ValueConverter.getErrorValue();
        }
    }
}
