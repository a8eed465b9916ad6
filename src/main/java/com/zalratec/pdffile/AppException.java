package com.zalratec.pdffile;

/**
 * Base of the client's checked errors.
 */
public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
