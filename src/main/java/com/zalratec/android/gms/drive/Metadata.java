package com.zalratec.android.gms.drive;

/** What Drive knows of a file. */
public abstract class Metadata {

    public abstract String getTitle();

    public abstract long getFileSize();

    public abstract String getMimeType();

    public abstract long getModifiedTime();
}
