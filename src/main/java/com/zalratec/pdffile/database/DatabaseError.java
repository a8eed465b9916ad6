/*
 * Holds an immutable code and message. The constants name codes that callers can compare against
 * getCode(), and toException() wraps the message in an unchecked DatabaseException for code that
 * would rather throw.
 */
package com.zalratec.pdffile.database;

/**
 * Why a write failed or a listener was cancelled.
 */
public class DatabaseError {
    public static final int DISCONNECTED = -4;
    public static final int PERMISSION_DENIED = -3;
    public static final int WRITE_CANCELED = -25;

    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
