package com.zalratec.android.gms.drive;

/** What a metadata request takes from the upload it belongs to. */
public interface UploadListener {

    boolean isPinned();

    String getTitle();

    int getGeneration();

    boolean isShared();
}
