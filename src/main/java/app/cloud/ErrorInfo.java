/*
 * Describes a sharing failure in public fields filled in by the code that reports it: an error
 * category, an optional service error code, the underlying exception and the document the failure
 * concerns.
 */
package app.cloud;

public class ErrorInfo {
    public ErrorType type;
    public ErrorCode code;
    public Exception cause;
    public SharedDocument document;

    public enum ErrorType {
        Network,
        Server,
        Conversion,
        FileNotFound,
        Storage,
        BadRequest,
        NotFound,
        Internal,
    }

    public enum ErrorCode {
        AccountNotFound(1101),
        InvalidPassword(1102),
        GoogleProfileError(1110),
        InvalidParameters(1111),
        AccountAlreadyExists(1201);

        private int code;
        ErrorCode(int code) { this.code = code; }
    }

    /**
     * Both checks read flags on the SharingClient singleton, not anything stored in this object.
     */
    public boolean isReachable() {
        return SharingClient.instance.isUpdateAvailable();
    }

    public boolean isUpdateRequired() {
        return SharingClient.instance.isForceUpdate();
    }


    ErrorInfo(ErrorType type) {
        this.type = type;
    }

    ErrorInfo(ErrorType type, ErrorCode code) {
        this.type = type;
        this.code = code;
    }
}
