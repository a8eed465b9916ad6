package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Applies the escapings a macro reference asks for to the macro's result. Escaping 12 encodes the
 * value for use in a URL; a result that can't be escaped is passed on unchanged.
 */
final class ValueEscaper {
    private static final int ESCAPE_URI = 12;

    static EvaluatedValue<ItemEntry> applyEscaping(EvaluatedValue<ItemEntry> value, int... escapings) {
        for (int escaping : escapings) {
            if (escaping != ESCAPE_URI) {
                DebugLog.error(new StringBuilder(39).append("Unsupported Value Escaping: ").append(escaping).toString());
                continue;
            }
            ItemEntry object = value.getObject();
            if (object.containsReferences || (object.type != 1 && object.type != 6 && object.type != 7 && object.type != 8)) {
                DebugLog.error("Escaping can only be applied to strings.");
                return value;
            }
            try {
                String escaped = URLEncoder.encode(ValueConverter.getString(object), "UTF-8").replaceAll("\\+", "%20");
                value = new EvaluatedValue<ItemEntry>(ValueConverter.toValue(escaped), value.isCacheable());
            } catch (UnsupportedEncodingException e) {
                DebugLog.errorWithThrowable("Escape URI: unsupported encoding", e);
                return value;
            }
        }
        return value;
    }
}
