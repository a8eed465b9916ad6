/*
 * An exception carrying an ErrorInfo of a given type, with the original exception as its cause, so
 * callers can pass info on to error listeners.
 */
package app.cloud;

public class XwsException extends Exception {

    public ErrorInfo info;

    XwsException(ErrorInfo.ErrorType type, Exception exception) {
        info = new ErrorInfo(type);
        info.cause = exception;
    }

    @Override
    public String getMessage() {
        // For type Network and a cause whose message is timeout, this returns "XWSException
        // Network error : timeout". BadRequest, NotFound and any other unlisted type read
        // [Internal].
        String errString = "XWSException ";

        if (ErrorInfo.ErrorType.Network == info.type) {
            errString += "Network error";
        } else if (ErrorInfo.ErrorType.Conversion == info.type) {
            errString += "Conversion error";
        } else if (ErrorInfo.ErrorType.FileNotFound == info.type) {
            errString += "File not found";
        } else if (ErrorInfo.ErrorType.Internal == info.type) {
            errString += "Internal error";
        } else if (ErrorInfo.ErrorType.Server == info.type) {
            errString += "Server Error";
        }  else if (ErrorInfo.ErrorType.Storage == info.type) {
            errString += "Storage error";
        } else {
            errString += "[Internal]";
        }

        if (null != info.cause) {
            errString += " : " + info.cause.getMessage();
        }
        return errString;
    }
}
