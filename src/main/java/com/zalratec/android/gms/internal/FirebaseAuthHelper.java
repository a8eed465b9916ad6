/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalratec.android.gms.internal;

final class FirebaseAuthHelper {
}
