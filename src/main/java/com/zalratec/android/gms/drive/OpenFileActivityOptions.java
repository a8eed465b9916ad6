/*
 * Holds the picker's start options as public final fields set once in the constructor; nothing is
 * checked, so any of them may be null.
 */
package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.drive.query.internal.FilterHolder;

/** What the service's file picker starts with. */
public final class OpenFileActivityOptions {
    public final String title;
    /**
     * The array is kept as the caller passed it, not copied.
     */
    public final String[] mimeTypes;
    public final DriveId activityStartFolder;
    public final FilterHolder filter;

    public OpenFileActivityOptions(String title, String[] mimeTypes, DriveId activityStartFolder, FilterHolder filter) {
        this.title = title;
        this.mimeTypes = mimeTypes;
        this.activityStartFolder = activityStartFolder;
        this.filter = filter;
    }
}
