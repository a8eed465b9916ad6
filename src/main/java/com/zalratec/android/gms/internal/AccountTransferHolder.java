/*
 * Declares an empty final class that has no fields or methods.
 */
package com.zalratec.android.gms.internal;

public final class AccountTransferHolder {}
