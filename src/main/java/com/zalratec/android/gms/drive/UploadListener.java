package com.zalratec.android.gms.drive;

/** What a metadata request takes from the upload it belongs to. */
public interface UploadListener {

    boolean isPinned();

    String getTitle();

    int getGeneration();

    boolean isShared();

    /** Throws IllegalStateException when the connected client can't carry out this upload. */
    void validate(com.zalratec.android.gms.internal.DriveServiceClient client);
}
