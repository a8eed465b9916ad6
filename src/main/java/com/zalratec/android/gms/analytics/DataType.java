package com.zalratec.android.gms.analytics;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * One section of a hit (its event, screen view, exception, ...): it copies the fields it has set
 * into another of its kind, and prints them.
 */
public abstract class DataType {

    public abstract void copyTo(DataType target);

    /**
     * The fields as "{name=value, ...}" in name order, leaving out the unset ones (null, empty,
     * zero, false); no set field gives "".
     */
    public static String zzk(Map<String, ?> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> field : new TreeMap<String, Object>(fields).entrySet()) {
            Object value = field.getValue();
            if (value == null || "".equals(value) || Boolean.FALSE.equals(value)
                    || (value instanceof Number && ((Number) value).doubleValue() == 0)
                    || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                    || (value instanceof Map && ((Map<?, ?>) value).isEmpty())) {
                continue;
            }
            text.append(text.length() == 0 ? "{" : ", ").append(field.getKey()).append('=').append(value);
        }
        return text.length() == 0 ? "" : text.append('}').toString();
    }
}
