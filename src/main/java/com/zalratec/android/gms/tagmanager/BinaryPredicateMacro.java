/*
 * Gives two-argument predicate macros a common string comparison: both arguments are converted to
 * strings, and subclasses decide whether the pair matches.
 */
package com.zalratec.android.gms.tagmanager;

import com.zalratec.android.gms.internal.ItemEntry;

import java.util.Map;

abstract class BinaryPredicateMacro extends BinaryArgMacro {
    public BinaryPredicateMacro(String id) {
        super(id);
    }

    @Override
    protected final boolean compare(ItemEntry left, ItemEntry right, Map<String, ItemEntry> map) {
        String leftValue = ValueConverter.getString(left);
        String rightValue = ValueConverter.getString(right);
        // The check is by reference (==) against the object returned by getEmptyString, so only
        // that exact instance forces false. Any other empty string still reaches matches.
        if (leftValue == ValueConverter.getEmptyString() || rightValue == ValueConverter.getEmptyString()) {
            return false;
        }
        return matches(leftValue, rightValue, map);
    }

    protected abstract boolean matches(String left, String right, Map<String, ItemEntry> map);
}
