// Stands in for the sign-in library's result callback type (com.cloud.drive.async), which the auth classes only pass on.
package com.cloud.drive.async;

public interface ResultCallback2<T> {
}
