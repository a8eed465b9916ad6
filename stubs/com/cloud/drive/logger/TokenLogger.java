// Stands in for the sign-in library's logger (com.cloud.drive.logger, outside code the auth classes use).
package com.cloud.drive.logger;

public interface TokenLogger {

    void log(String message);
}
