/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.zalratec.android.gms.internal;

final class EmptyHolder {
}
