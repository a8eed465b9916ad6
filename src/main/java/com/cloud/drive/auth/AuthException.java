/*
 * An authentication failure that carries an AuthErrorInfo and optionally a cause. Both
 * constructors pass their arguments to AuthBaseException.
 */
package com.cloud.drive.auth;

import com.cloud.drive.core.AuthBaseException;
import com.cloud.drive.core.AuthErrorInfo;

public class AuthException extends AuthBaseException {



    public AuthException(String detailMessage, Throwable throwable, AuthErrorInfo errorInfo) {

        super(detailMessage, throwable, errorInfo);

    }



  public AuthException(String detailMessage, AuthErrorInfo errorInfo) {

      // The cause is null when none is given.
      this(detailMessage, null, errorInfo);

  }

}
