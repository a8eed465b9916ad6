/*
 * Side-effect macro that writes to a data layer from its parameter map. execute first reads the
 * VALUE parameter, and if it converts to a List, each Map element is pushed onto the data layer in
 * list order while other elements are skipped. It then reads the clear-prefix parameter and, if it
 * converts to a string, asks the data layer to clear persistent keys starting with it. The two
 * steps are independent, so a missing value still lets the clear run.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;
import com.zalratec.android.gms.internal.ParamKey;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class DataLayerWriteFunction extends SideEffectMacro {
    private static final String ID = FunctionType.DATA_LAYER_WRITE.toString();
    private static final String VALUE = ParamKey.VALUE.toString();
    private static final String clearPrefixKey = ParamKey.CLEAR_PERSISTENT_DATA_LAYER_PREFIX.toString();
    private final DataLayer dataLayer;

    public DataLayerWriteFunction(DataLayer dataLayer) {
        super(ID, VALUE);
        this.dataLayer = dataLayer;
    }

    @Override
    public final void execute(Map<String, ItemEntry> map) {
        ItemEntry enumValue = map.get(VALUE);
        // Absent parameters and the converter's null object both skip the push step.
        if (!(enumValue == null || enumValue == ValueConverter.getNullObject())) {
            Object object = ValueConverter.getObject(enumValue);
            if (object instanceof List) {
                Iterator it = ((List) object).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof Map) {
                        this.dataLayer.push((Map) next);
                    }
                }
            }
        }
        ItemEntry enumValue2 = map.get(clearPrefixKey);
        if (!(enumValue2 == null || enumValue2 == ValueConverter.getNullObject())) {
            String string = ValueConverter.getString(enumValue2);
            // Identity check against the converter's default-string sentinel.
            if (string != ValueConverter.getEmptyString()) {
                this.dataLayer.clearPersistentKeysWithPrefix(string);
            }
        }
    }
}
