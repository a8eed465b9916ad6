// Stand-in for the PDF SDK's checked exception (com.soldebex.common.PDFNetException).
package com.soldebex.common;

public class PDFNetException extends Exception {

    public PDFNetException(String message) {
        super(message);
    }

    public PDFNetException(String message, Throwable cause) {
        super(message, cause);
    }
}
