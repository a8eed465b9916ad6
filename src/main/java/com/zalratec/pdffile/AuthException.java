package com.zalratec.pdffile;

/**
 * Raised when a token is asked for and the app has no signed-in user to give one.
 */
public class AuthException extends AppException {
    public AuthException(String message) {
        super(message);
    }
}
