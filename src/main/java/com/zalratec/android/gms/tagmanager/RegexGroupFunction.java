/*
 * Macro that runs the ARG1 regex against the ARG0 string and returns the text of one capture
 * group. It returns the error value when inputs are missing, the pattern is invalid, nothing
 * matches, or the group is absent. The group defaults to 1, and IGNORE_CASE turns on
 * case-insensitive matching.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.FunctionType;
import com.zalratec.android.gms.internal.ParamKey;
import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class RegexGroupFunction extends Macro {
    private static final String ID = FunctionType.REGEX_GROUP.toString();
    private static final String arg0Key = ParamKey.ARG0.toString();
    private static final String arg1Key = ParamKey.ARG1.toString();
    private static final String groupKey = ParamKey.GROUP.toString();
    private static final String ignoreCaseKey = ParamKey.IGNORE_CASE.toString();

    public RegexGroupFunction() {
        super(ID, arg0Key, arg1Key);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final ItemEntry evaluate(Map<String, ItemEntry> parameters) {
        ItemEntry result;
        ItemEntry arg0 = parameters.get(arg0Key);
        ItemEntry arg1 = parameters.get(arg1Key);
        if (arg0 == null || arg0 == ValueConverter.getErrorValue() || arg1 == null || arg1 == ValueConverter.getErrorValue()) {
            return ValueConverter.getErrorValue();
        }
        // 64 is Pattern.UNICODE_CASE; 66 adds CASE_INSENSITIVE, which is 2.
        int flags = 64;
        if (ValueConverter.getBoolean(parameters.get(ignoreCaseKey)).booleanValue()) {
            flags = 66;
        }
        int group = 1;
        ItemEntry groupObject = parameters.get(groupKey);
        if (groupObject != null) {
            Long groupLong = ValueConverter.getLong(groupObject);
            if (groupLong == ValueConverter.getZeroLong()) {
                return ValueConverter.getErrorValue();
            }
            // intValue keeps only the low 32 bits of the long; group 0 selects the whole match.
            group = groupLong.intValue();
            if (group < 0) {
                return ValueConverter.getErrorValue();
            }
        }
        try {
            String matchedGroup;
            String matchee = ValueConverter.getString(arg0);
            Matcher matcher = Pattern.compile(ValueConverter.getString(arg1), flags).matcher(matchee);
            // find looks for the first match anywhere in the string; a group above groupCount
            // gives the error value, for example group 3 with a two-group pattern.
            if (!matcher.find() || matcher.groupCount() < group) {
                matchedGroup = null;
            } else {
                matchedGroup = matcher.group(group);
            }
            // group returns null when that group took no part in the match, such as an unused
            // alternative.
            if (matchedGroup == null) {
                result = ValueConverter.getErrorValue();
            } else {
                result = ValueConverter.toValue(matchedGroup);
            }
            return result;
        } catch (PatternSyntaxException e) {
            return ValueConverter.getErrorValue();
        }
    }
}
