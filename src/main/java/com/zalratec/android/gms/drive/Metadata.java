package com.zalratec.android.gms.drive;

import com.zalratec.android.gms.drive.metadata.MetadataField;
import com.zalratec.android.gms.internal.DriveIdField;
import com.zalratec.android.gms.internal.LongSortableField;
import com.zalratec.android.gms.internal.MimeTypeField;
import com.zalratec.android.gms.internal.StringSearchableSortableField;

/** What Drive knows of a file, read field by field. */
public abstract class Metadata {
    static final MetadataField<String> TITLE = new StringSearchableSortableField("title", 4100000);
    static final MetadataField<Long> FILE_SIZE = new LongSortableField("fileSize", 4100000);
    static final MetadataField<String> MIME_TYPE = new MimeTypeField(4100000);
    static final MetadataField<Long> MODIFIED_TIME = new LongSortableField("modifiedTime", 4100000);
    static final MetadataField<DriveId> DRIVE_ID = new DriveIdField("driveId", 4100000);

    /** The field's value; null when Drive sent none. */
    public abstract <T> T zza(MetadataField<T> field);

    public DriveId getDriveId() {
        return zza(DRIVE_ID);
    }

    public String getTitle() {
        return zza(TITLE);
    }

    /** 0 when the size is not known. */
    public long getFileSize() {
        Long size = zza(FILE_SIZE);
        return size == null ? 0 : size;
    }

    public String getMimeType() {
        return zza(MIME_TYPE);
    }

    /** 0 when the time is not known. */
    public long getModifiedTime() {
        Long time = zza(MODIFIED_TIME);
        return time == null ? 0 : time;
    }
}
