// Stands in for the sign-in library's request type (com.cloud.drive.async), which the auth classes only pass on.
package com.cloud.drive.async;

public class AuthRequest {
}
