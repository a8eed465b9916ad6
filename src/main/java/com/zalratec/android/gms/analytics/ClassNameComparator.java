/*
 * Orders objects, cast to DataType, by the canonical name of their runtime class; LogCatTransport
 * sorts with it before printing.
 */
package com.zalratec.android.gms.analytics;

import java.util.Comparator;

final class ClassNameComparator implements Comparator {
    ClassNameComparator(LogCatTransport transport) {
        super();
    }

    @Override
    final public int compare(Object first, Object second) {
        return ((DataType)first).getClass().getCanonicalName().compareTo(((DataType)second).getClass().getCanonicalName());
    }
}
