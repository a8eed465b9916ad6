// Stands in for the sign-in library's error details type (com.cloud.drive.core), which the auth classes only pass on.
package com.cloud.drive.core;

public class AuthErrorInfo {
}
