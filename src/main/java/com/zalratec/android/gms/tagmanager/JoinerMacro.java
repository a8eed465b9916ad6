/*
 * Joins a list argument into one string with a separator, defaulting to ",", and turns any other
 * argument into its string.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.util.List;
import java.util.Map;

/**
 * Joins the items of the ARG0 list with ITEM_SEPARATOR (default ","); a value that is not a list
 * is its own string.
 */
final class JoinerMacro extends Macro {
    private static final String ID = FunctionType.JOINER.toString();
    private static final String ARG0 = ParamKey.ARG0.toString();
    private static final String ITEM_SEPARATOR = ParamKey.ITEM_SEPARATOR.toString();

    public JoinerMacro() {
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
        ItemEntry separatorValue = map.get(ITEM_SEPARATOR);
        String separator = separatorValue == null ? "," : ValueConverter.getString(separatorValue);
        Object object = ValueConverter.getObject(arg);
        if (!(object instanceof List)) {
            // A value that is not a list comes back as its own string, with no separator applied.
            return ValueConverter.toValue(ValueConverter.getString(arg));
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Example: items 1, 2 and 3 with separator "-" give "1-2-3"; an empty list gives "".
        // StringBuilder.append writes a null item as "null".
        for (Object item : (List<?>) object) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return ValueConverter.toValue(sb.toString());
    }
}
