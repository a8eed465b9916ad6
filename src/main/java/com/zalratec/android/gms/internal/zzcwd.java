package com.zalratec.android.gms.internal;

/**
 * Has no members. SignInOptions's static initializer creates one instance and discards it.
 */
public final class zzcwd {
}
