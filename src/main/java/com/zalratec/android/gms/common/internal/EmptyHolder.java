/*
 * Package-private final class that declares no members of its own.
 */
package com.zalratec.android.gms.common.internal;

final class EmptyHolder {
}
