package com.zalratec.android.gms.internal;

/**
 * A user write kept until the server acknowledges it.
 */
final class WriteRequest {
    private final long writeId;
    private final Path path;

    WriteRequest(long writeId, Path path) {
        this.writeId = writeId;
        this.path = path;
    }

    long getWriteId() {
        return writeId;
    }

    Path getPath() {
        return path;
    }
}
