/*
 * Declares no members and is visible only inside this package.
 */
package com.zalratec.android.gms.internal;

final class ClearcutLogUtils
{
}
