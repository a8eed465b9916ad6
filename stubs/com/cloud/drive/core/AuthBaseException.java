// Stands in for the sign-in library's base exception (com.cloud.drive.core): a checked exception with error details.
package com.cloud.drive.core;

public class AuthBaseException extends Exception {

    private final AuthErrorInfo errorInfo;

    public AuthBaseException(String detailMessage, Throwable throwable, AuthErrorInfo errorInfo) {
        super(detailMessage, throwable);
        this.errorInfo = errorInfo;
    }
}
