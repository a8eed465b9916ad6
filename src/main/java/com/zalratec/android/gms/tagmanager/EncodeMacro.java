/*
 * Encodes a text argument as base16, base64 or URL-safe base64, and returns the error value when
 * the argument is missing or the format is not recognized.
 */
package com.zalratec.android.gms.tagmanager;

import android.util.Base64;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The ARG0 text encoded as OUTPUT_FORMAT: "base16" (the default), "base64" or "base64url".
 */
final class EncodeMacro extends Macro {
    private static final String ID = FunctionType.ENCODE.toString();
    private static final String ARG0 = ParamKey.ARG0.toString();
    private static final String OUTPUT_FORMAT = ParamKey.OUTPUT_FORMAT.toString();

    public EncodeMacro() {
        super(ID, ARG0);
    }

    @Override
    public final boolean isCacheable() {
        // Cacheable because the result depends only on the arguments.
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        ItemEntry arg = map.get(ARG0);
        // A missing argument, or one that is already the shared error value, is passed on as the
        // error value.
        if (arg == null || arg == ValueConverter.getErrorValue()) {
            return ValueConverter.getErrorValue();
        }
        // The text is encoded as UTF-8 bytes first; for example "hi" becomes the two bytes 0x68
        // 0x69 before any of the formats is applied.
        byte[] bytes = ValueConverter.getString(arg).getBytes(StandardCharsets.UTF_8);
        ItemEntry formatValue = map.get(OUTPUT_FORMAT);
        String format = formatValue == null ? "base16" : ValueConverter.getString(formatValue);
        if ("base16".equals(format)) {
            return ValueConverter.toValue(HexCodec.encode(bytes));
        } else if ("base64".equals(format)) {
            // NO_WRAP keeps the output on one line; padding with "=" is kept because NO_PADDING is
            // not set.
            return ValueConverter.toValue(Base64.encodeToString(bytes, Base64.NO_WRAP));
        } else if ("base64url".equals(format)) {
            // URL_SAFE uses "-" and "_" in place of "+" and "/".
            return ValueConverter.toValue(Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE));
        }
        // The comparison is exact, so "Base64" or "BASE16" also ends here.
        DebugLog.error(String.valueOf(format).concat(": unknown encode output format"));
        return ValueConverter.getErrorValue();
    }
}
