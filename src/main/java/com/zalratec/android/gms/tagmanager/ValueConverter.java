/*
 * Converts between plain Java values (strings, boxed numbers, booleans, lists and maps) and
 * ItemEntry trees, in both directions. toValue builds a tree by recursing into list elements and
 * map entries, while getObject walks a tree back into Java objects. The typed getters (getString,
 * getLong, getDoubleValue, getBoolean, toNumber) call getObject first and then coerce the result,
 * parsing its string form when the type does not match. Failures are signalled by shared sentinel
 * instances that callers compare by identity, such as errorValue, emptyString, zeroNumber,
 * zeroLong, zeroDouble and falseBoolean, or by a null from getObject.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ValueConverter {
    private static final Object nullObject;
    /**
     * Shared sentinel returned by getLong when its input could not be parsed, so callers can tell
     * that case apart by identity.
     */
    private static Long zeroLong;
    private static Double zeroDouble;
    /**
     * Returned by parseNumber on a NumberFormatException; getLong and getDoubleValue check for
     * this exact instance to choose their own sentinels.
     */
    private static NumberValue zeroNumber;
    private static String emptyString;
    /**
     * Created with new rather than autoboxing, so it is never the same instance as Boolean.FALSE,
     * which getBoolean returns for a real "false".
     */
    private static Boolean falseBoolean;
    private static List<Object> emptyList;
    private static Map<Object, Object> emptyMap;
    /**
     * Every failed toValue call returns this one instance, so a nested failure can be passed up
     * unchanged and detected with ==.
     */
    private static ItemEntry errorValue;

    static {
        nullObject = null;
        zeroLong = new Long(0);
        zeroDouble = new Double(0.0);
        zeroNumber = NumberValue.fromLong(0L);
        // A distinct instance so that failed conversions can be detected by identity.
        emptyString = new String("");
        falseBoolean = new Boolean(false);
        emptyList = new ArrayList<Object>(0);
        emptyMap = new HashMap<Object, Object>();
        // This must run after emptyString is assigned; it builds a type 1 entry around the
        // sentinel string, and errorValue is still null while toValue runs here.
        errorValue = toValue(ValueConverter.emptyString);
    }

    private static double getDouble(Object object) {
        if (object instanceof Number) {
            return ((Number) object).doubleValue();
        }
        DebugLog.error("getDouble received non-Number");
        return 0.0;
    }

    private static String stringOrEmpty(Object object) {
        String s;
        if (object == null) {
            s = ValueConverter.emptyString;
        } else {
            s = object.toString();
        }
        return s;
    }

    /**
     * The order of checks matters: floating numbers are tested before integral ones, so a
     * NumberValue is sorted by its own isFloatingPoint/isIntegral flags. Floating values are
     * stored as type 1 strings, so 2.5 becomes type 1 with string "2.5", while Integer 7 becomes
     * type 6 with integerValue 7L.
     */
    public static ItemEntry toValue(Object object) {
        final ItemEntry item = new ItemEntry();
        // An existing ItemEntry is returned as the same object rather than a copy, so any
        // containsReferences flag it carries is kept as is.
        if (object instanceof ItemEntry) {
            return (ItemEntry) object;
        }
        boolean containsReferences = false;
        if (object instanceof String) {
            item.type = 1;
            item.string = (String) object;
        }
        else if (object instanceof List) {
            item.type = 2;
            final List list = (List) object;
            final ArrayList<ItemEntry> items = new ArrayList<ItemEntry>(list.size());
            for (final Object o : list) {
                final ItemEntry value = toValue(o);
                // If any element fails, the whole list fails with the shared errorValue and the
                // partial items are dropped.
                if (value == ValueConverter.errorValue) {
                    return ValueConverter.errorValue;
                }
                // containsReferences is true for the parent when any child has it set, which can
                // only come from an ItemEntry passed in directly.
                containsReferences = (containsReferences || value.containsReferences);
                items.add(value);
            }
            item.listItem = items.toArray(new ItemEntry[0]);
        }
        else if (object instanceof Map) {
            item.type = 3;
            final Set<? extends Map.Entry<?, ?>> entrySet = ((Map<?, ?>) object).entrySet();
            final ArrayList<ItemEntry> keys = new ArrayList<ItemEntry>(entrySet.size());
            final ArrayList<ItemEntry> values = new ArrayList<ItemEntry>(entrySet.size());
            // Keys and values go into parallel arrays in entry-set iteration order; getObject
            // later pairs them by index.
            for (final Map.Entry<?, ?> entry : entrySet) {
                final ItemEntry keyValue = toValue(entry.getKey());
                final ItemEntry valueValue = toValue(entry.getValue());
                if (keyValue == ValueConverter.errorValue || valueValue == ValueConverter.errorValue) {
                    return ValueConverter.errorValue;
                }
                containsReferences = (containsReferences || keyValue.containsReferences || valueValue.containsReferences);
                keys.add(keyValue);
                values.add(valueValue);
            }
            item.mapKey = keys.toArray(new ItemEntry[0]);
            item.mapValue = values.toArray(new ItemEntry[0]);
        }
        else if (isFloatingNumber(object)) {
            item.type = 1;
            item.string = object.toString();
        }
        else if (isIntegralNumber(object)) {
            item.type = 6;
            item.integerValue = asLong(object);
        }
        else if (object instanceof Boolean) {
            item.type = 8;
            item.booleanValue = (Boolean) object;
        }
        else {
            // Null and any unsupported type (for example a Character) end here, are logged, and
            // yield errorValue.
            Object typeName;
            if (object == null) {
                typeName = "null";
            }
            else {
                typeName = object.getClass().toString();
            }
            final String typeDescription = String.valueOf(typeName);
            DebugLog.error(new StringBuilder(typeDescription.length() + 39).append("Converting to Value from unknown object type: ").append(typeDescription).toString());
            return ValueConverter.errorValue;
        }
        item.containsReferences = containsReferences;
        return item;
    }

    private static boolean isFloatingNumber(final Object o) {
        return o instanceof Double || o instanceof Float || (o instanceof NumberValue && ((NumberValue) o).isFloatingPoint());
    }

    private static boolean isIntegralNumber(final Object o) {
        return o instanceof Byte || o instanceof Short || o instanceof Integer || o instanceof Long || (o instanceof NumberValue && ((NumberValue) o).isIntegral());
    }

    private static long asLong(final Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        DebugLog.error("getInt64 received non-Number");
        return 0L;
    }

    /**
     * A null from getObject, whether from a null item or a failed conversion, becomes the shared
     * emptyString instance, which the template case in getObject tests by identity.
     */
    public static String getString(final ItemEntry item) {
        return stringOrEmpty(getObject(item));
    }

    public static Object getNullObject() {
        return ValueConverter.nullObject;
    }

    public static Long getZeroLong() {
        return ValueConverter.zeroLong;
    }

    public static Double getZeroDouble() {
        return ValueConverter.zeroDouble;
    }

    public static Boolean getFalseBoolean() {
        return ValueConverter.falseBoolean;
    }

    public static NumberValue getZeroNumber() {
        return ValueConverter.zeroNumber;
    }

    public static String getEmptyString() {
        return ValueConverter.emptyString;
    }

    public static ItemEntry getErrorValue() {
        return ValueConverter.errorValue;
    }

    /**
     * A NumberValue is returned unchanged; other values are converted by kind, and anything else,
     * including null, is parsed from its string form, falling back to zeroNumber when parsing
     * fails.
     */
    public static NumberValue toNumber(final ItemEntry item) {
        final Object object = getObject(item);
        NumberValue parseNumber;
        if (object instanceof NumberValue) {
            parseNumber = (NumberValue) object;
        }
        else if (isIntegralNumber(object)) {
            parseNumber = NumberValue.fromLong(asLong(object));
        }
        else if (isFloatingNumber(object)) {
            parseNumber = NumberValue.fromDouble(getDouble(object));
        }
        else {
            parseNumber = parseNumber(stringOrEmpty(object));
        }
        return parseNumber;
    }

    /**
     * Integral values are converted directly; a floating value such as 2.5 is parsed from its
     * string form "2.5" and then narrowed with longValue.
     */
    public static Long getLong(final ItemEntry item) {
        final Object object = getObject(item);
        Long n;
        if (isIntegralNumber(object)) {
            n = asLong(object);
        }
        else {
            final NumberValue number = parseNumber(stringOrEmpty(object));
            // Identity with zeroNumber means the parse failed, so the shared zeroLong sentinel is
            // returned instead of a newly boxed zero.
            if (number == ValueConverter.zeroNumber) {
                n = ValueConverter.zeroLong;
            }
            else {
                n = number.longValue();
            }
        }
        return n;
    }

    /**
     * The same scheme as getLong: floating values are converted directly, integral and string
     * values are parsed, and a failed parse maps to the shared zeroDouble.
     */
    public static Double getDoubleValue(final ItemEntry item) {
        final Object object = getObject(item);
        Double n;
        if (isFloatingNumber(object)) {
            n = getDouble(object);
        }
        else {
            final NumberValue number = parseNumber(stringOrEmpty(object));
            if (number == ValueConverter.zeroNumber) {
                n = ValueConverter.zeroDouble;
            }
            else {
                n = number.doubleValue();
            }
        }
        return n;
    }

    /**
     * Text is matched ignoring case, so "TRUE" gives true; any other text, or null, gives the
     * falseBoolean sentinel rather than Boolean.FALSE.
     */
    public static Boolean getBoolean(final ItemEntry item) {
        final Object object = getObject(item);
        Boolean b;
        if (object instanceof Boolean) {
            b = (Boolean) object;
        }
        else {
            final String stringOrEmpty = stringOrEmpty(object);
            if ("true".equalsIgnoreCase(stringOrEmpty)) {
                b = true;
            }
            else if ("false".equalsIgnoreCase(stringOrEmpty)) {
                b = false;
            }
            else {
                b = ValueConverter.falseBoolean;
            }
        }
        return b;
    }

    /**
     * A null result means the conversion failed; each container case returns null as soon as any
     * nested part fails.
     */
    public static Object getObject(final ItemEntry item) {
        Object o;
        if (item == null) {
            o = null;
        }
        else {
            switch (item.type) {
                default: {
                    final int type = item.type;
                    DebugLog.error(new StringBuilder(46).append("Failed to convert a value of type: ").append(type).toString());
                    o = null;
                    break;
                }
                case 1: {
                    o = item.string;
                    break;
                }
                case 2: {
                    final ArrayList<Object> list = new ArrayList<Object>(item.listItem.length);
                    for (final ItemEntry itemEntry : item.listItem) {
                        final Object element = getObject(itemEntry);
                        if (element == null) {
                            return null;
                        }
                        list.add(element);
                    }
                    o = list;
                    break;
                }
                case 3: {
                    // Keys and values are parallel arrays, so a length mismatch cannot be paired
                    // and the whole map is rejected.
                    if (item.mapKey.length != item.mapValue.length) {
                        final String description = String.valueOf(item.toString());
                        DebugLog.error(new StringBuilder(description.length() + 37).append("Converting an invalid value to object: ").append(description).toString());
                        return null;
                    }
                    final HashMap<Object, Object> hashMap = new HashMap<Object, Object>(item.mapValue.length);
                    for (int i = 0; i < item.mapKey.length; ++i) {
                        final Object key = getObject(item.mapKey[i]);
                        final Object value = getObject(item.mapValue[i]);
                        // A key or value that fails to convert rejects the whole map rather than
                        // skipping that entry.
                        if (key == null || value == null) {
                            return null;
                        }
                        hashMap.put(key, value);
                    }
                    o = hashMap;
                    break;
                }
                case 4: {
                    DebugLog.error("Trying to convert a macro reference to object");
                    o = null;
                    break;
                }
                case 5: {
                    DebugLog.error("Trying to convert a function id to object");
                    o = null;
                    break;
                }
                case 6: {
                    // The long field is autoboxed, so integers come back as Long whatever type was
                    // first passed to toValue.
                    o = item.integerValue;
                    break;
                }
                // Template tokens are concatenated through getString, so tokens holding "a" and 6L
                // produce "a6"; a token that fails to convert turns into the emptyString sentinel
                // and aborts the template.
                case 7: {
                    final StringBuffer sb = new StringBuffer();
                    for (final ItemEntry part : item.templateToken) {
                        final String string = getString(part);
                        // Identity check: the shared empty string marks a failed conversion.
                        if (ValueConverter.emptyString == string) {
                            return null;
                        }
                        sb.append(string);
                    }
                    o = sb.toString();
                    break;
                }
                case 8: {
                    o = item.booleanValue;
                    break;
                }
            }
        }
        return o;
    }

    /**
     * Builds a type 5 entry, which toValue never creates; getObject logs an error and returns null
     * for this type.
     */
    public static ItemEntry createFunctionIdValue(final String functionId) {
        final ItemEntry item = new ItemEntry();
        item.type = 5;
        item.functionId = functionId;
        return item;
    }

    /**
     * Exceptions from NumberValue.parse are logged and replaced with the shared zeroNumber, so
     * callers must compare its result by identity to detect a failure.
     */
    private static NumberValue parseNumber(final String str) {
        try {
            return NumberValue.parse(str);
        }
        catch (NumberFormatException ex) {
            final String value = String.valueOf(str);
            DebugLog.error(new StringBuilder(value.length() + 33).append("Failed to convert '").append(str).append("' to a number.").toString());
            return ValueConverter.zeroNumber;
        }
    }
}
