/*
 * Predicate macro that reports whether the regex in the second string finds a match anywhere in
 * the first, with optional case-insensitive matching from IGNORE_CASE.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class RegexMatchFunction extends BinaryPredicateMacro {
    private static final String ID = FunctionType.REGEX.toString();
    private static final String ignoreCaseKey = ParamKey.IGNORE_CASE.toString();

    public RegexMatchFunction() {
        super(ID);
    }

    @Override
    protected final boolean matches(String arg0, String arg1, Map<String, ItemEntry> containerVersion) {
        // 64 is Pattern.UNICODE_CASE; 66 adds CASE_INSENSITIVE.
        int flags = 64;
        if (ValueConverter.getBoolean(containerVersion.get(ignoreCaseKey)).booleanValue()) {
            flags = 66;
        }
        try {
            // A malformed pattern counts as no match rather than an error.
            return Pattern.compile(arg1, flags).matcher(arg0).find();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
