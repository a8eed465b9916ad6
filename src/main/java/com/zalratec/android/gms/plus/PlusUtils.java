/*
 * An empty, package-private final class with no fields or methods.
 */
package com.zalratec.android.gms.plus;

final class PlusUtils {
}
