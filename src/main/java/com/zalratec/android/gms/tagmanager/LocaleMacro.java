/*
 * Returns the language code of the JVM default locale, lowercased, as a macro value. The macro is
 * not cacheable, so a changed default locale shows up on the next evaluation.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Locale;
import java.util.Map;

public final class LocaleMacro extends Macro {
    private static final String ID = FunctionType.LANGUAGE.toString();

    public LocaleMacro() {
        super(ID);
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> map) {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return ValueConverter.getErrorValue();
        }
        String language = locale.getLanguage();
        // A missing locale or language maps to the converter's error value. The no-argument
        // toLowerCase uses the default locale's rules.
        return language == null ? ValueConverter.getErrorValue() : ValueConverter.toValue(language.toLowerCase());
    }
}
