package com.zalratec.pdffile.database;

/**
 * Thrown for a bad path, key or value given to the database client.
 */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
