/*
 * Package-private empty class with no fields or methods.
 */
package com.zalratec.android.gms.common.api;

final class zzc {
}
