/*
 * Writes a hit to the Android log instead of sending it: dispatch sorts the hit's data types by
 * class name, joins their non-empty toString results with commas, and prints one line at info
 * priority under tag GA/LogCatTransport.
 */
package com.zalratec.android.gms.analytics;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LogPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LogCatTransport implements Transport {
    private static final Uri localUri;
    private final LogPrinter logPrinter;

    static {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("uri");
        uriBuilder.authority("local");
        localUri = uriBuilder.build();
    }

    public LogCatTransport() {
        super();
        this.logPrinter = new LogPrinter(4, "GA/LogCatTransport");
    }

    @Override
    final public void dispatch(Hit hit) {
        List dataTypes = new ArrayList(hit.getDataTypes());
        Collections.sort(dataTypes, new ClassNameComparator(this));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = dataTypes.iterator();
        while(iterator.hasNext()) {
            Object next = iterator.next();
            String text = ((DataType)next).toString();
            // Empty strings are skipped and the separator goes only between printed entries, so
            // texts A, empty, B give "A, B".
            if(!TextUtils.isEmpty(text)) {
                if(builder.length() != 0) {
                    builder.append(", ");
                }

                builder.append(text);
            }
        }

        this.logPrinter.println(builder.toString());
    }

    @Override
    final public Uri getUri() {
        return LogCatTransport.localUri;
    }
}
