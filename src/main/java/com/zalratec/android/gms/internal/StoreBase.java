/*
 * Walks the xml resource's start tags in document order, puts each named entry into the shared
 * builder under a type picked by its tag, then returns builder.getSettings(), so entries already
 * put stay in the builder even when the walk stops early. The environment supplies both the
 * resources and the monitor that logs a failed parse.
 */
package com.zalratec.android.gms.internal;

import android.content.res.XmlResourceParser;

/**
 * Reads an xml resource of bool, integer and string entries (item entries are strings tagged by
 * their name) into its builder's settings.
 */
public class StoreBase<T extends Payload> {
    private final AnalyticsEnvironment environment;
    private final SettingsStore<T> builder;

    public StoreBase(AnalyticsEnvironment environment, SettingsStore<T> builder) {
        this.environment = environment;
        this.builder = builder;
    }

    /** The settings of the resource; a resource that can't be read gives the builder's defaults. */
    public final T load(int resId) {
        XmlResourceParser parser = this.environment.getContext().getResources().getXml(resId);
        try {
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                // A tag without a name attribute is skipped before its text is read.
                if (name == null) {
                    continue;
                }
                // nextText moves the parser to the element's end tag, so the loop's next() resumes
                // after it; trimming lets " 5 " parse as 5.
                String value = parser.nextText().trim();
                if ("bool".equals(tag)) {
                    this.builder.putBoolean(name, Boolean.parseBoolean(value));
                } else if ("integer".equals(tag)) {
                    try {
                        this.builder.putInt(name, Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        // A bad integer is logged and skipped, and loading continues with the next
                        // entry.
                        Logger2.logWithValue("Error parsing int configuration value", value);
                    }
                } else if ("string".equals(tag)) {
                    this.builder.putString(name, value);
                } else if ("item".equals(tag)) {
                    this.builder.putTaggedString(name, value);
                }
            }
        } catch (Exception e) {
            // Any other failure ends the walk, but the entries put before it are kept.
            this.environment.getMonitor().logMessage("Error parsing analytics configuration: " + e);
        } finally {
            // Closing in finally releases the parser on both the normal and the failing path.
            parser.close();
        }
        return this.builder.getSettings();
    }
}
