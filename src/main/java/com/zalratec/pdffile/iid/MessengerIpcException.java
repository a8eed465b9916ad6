/*
 * A checked exception that carries a numeric error code along with its message, readable through
 * getErrorCode.
 */
package com.zalratec.pdffile.iid;

public final class MessengerIpcException extends Exception {
    private final int errorCode;

    public MessengerIpcException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
