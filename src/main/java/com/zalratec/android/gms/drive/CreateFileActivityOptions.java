/*
 * Holds five public final fields set once by the constructor and has no methods. requestId is an
 * Integer and may be null, while mode is a plain int.
 */
package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.drive.metadata.internal.MetadataBundle;

/** What the service's create-file screen starts with. */
public final class CreateFileActivityOptions {
    public final MetadataBundle metadata;
    public final Integer requestId;
    public final String title;
    public final DriveId activityStartFolder;
    public final int mode;

    public CreateFileActivityOptions(MetadataBundle metadata, Integer requestId, String title, DriveId activityStartFolder, int mode) {
        this.metadata = metadata;
        this.requestId = requestId;
        this.title = title;
        this.activityStartFolder = activityStartFolder;
        this.mode = mode;
    }
}
