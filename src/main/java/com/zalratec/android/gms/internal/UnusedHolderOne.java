/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalratec.android.gms.internal;

public final class UnusedHolderOne {
}
